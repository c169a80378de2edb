/*
 * Touch listener that lets a view be dragged and flung vertically. onTouch first moves the touched
 * view during ACTION_MOVE, then hands every event to a GestureDetector whose listener sorts a
 * fling into left, right, up or down. Vertical flings shift the view given to the constructor by
 * the fling distance, while the horizontal callbacks do nothing here and a subclass can override
 * them.
 */
package com.brilafen.sevenminworkout;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;
    /**
     * The view the vertical swipe callbacks move; it can differ from the view passed to onTouch.
     */
    private View view;

    /*
    constructor
     */
    public OnSwipeTouchListener(Context ctx, View _view) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
        this.view = _view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            // event.getY() is relative to v, so v moves by (touch y minus half its height), which
            // puts the touch point at its vertical middle; for example, height 200 and touch y 150
            // moves v down by 50, and touches in the top 10 pixels are ignored.
            if (event.getY() > 10) //Drags the view so its middle follows the finger
            {
                v.setY(v.getY() + event.getY() - (v.getHeight()/2));
            }
        }
        // The detector's result becomes the touch result, so the view keeps receiving the gesture
        // while the detector consumes it.
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down keeps the detector receiving the rest of the gesture, without
            // which onFling would never fire.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger of the two distances picks the axis; for example, diffX 150 with
                // diffY 40 is horizontal, and with velocityX 300 it passes both thresholds of 100
                // and counts as a right swipe.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // LEFT and RIGHT SWIPE
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                    {
                        if (diffX > 0)
                            onSwipeRight();
                        else
                            onSwipeLeft();
                    }
                }
                // TOP and BOTTOM SWIPE
                else
                {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0)
                            onSwipeBottom(diffY);
                        else
                            onSwipeTop(diffY);
                    }
                }
                // Set to true whenever classification finishes, even when neither threshold was
                // met; it stays false only if an exception was caught.
                result = true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop(float diff) {
        // diff is negative for an upward fling, so adding it moves the view up by the distance the
        // finger travelled.
        view.setY(view.getY() + diff);
    }

    public void onSwipeBottom(float diff) {
        // diff is positive here, so the view moves down by the full fling distance.
        view.setY(view.getY() + diff);
    }
}
