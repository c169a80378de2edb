/*
 * Tests two custom widgets. ListAdapter fills a row's three text views from a JSONObject, and
 * OnSwipeTouchListener moves its view up and down as touch events arrive.
 */
package com.brilafen.sevenminworkout;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void listAdapterFillsARowFromItsObject() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<JSONObject> rows = new ArrayList<>();
        rows.add(new JSONObject().put("id", "7").put("name", "Jo").put("workout", "Cardio"));
        rows.add(new JSONObject().put("id", "8").put("name", "Al"));
        // The adapter inflates list_row and fills it from the id, name and workout keys of each
        // object.
        ListAdapter adapter = new ListAdapter(context, R.layout.list_row, R.id.txtid, rows);

        // A FrameLayout parent gives the inflated row layout params, and null means no view is
        // recycled.
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("7", ((TextView) row.findViewById(R.id.txtid)).getText().toString());
        assertEquals("Jo", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
        assertEquals("Cardio", ((TextView) row.findViewById(R.id.txtworkout)).getText().toString());

        View partial = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("Al", ((TextView) partial.findViewById(R.id.txtname)).getText().toString());
        // An object without a workout key leaves that field empty instead of failing.
        assertEquals("", ((TextView) partial.findViewById(R.id.txtworkout)).getText().toString());
    }

    static MotionEvent event(long down, int action, float y, int delay) {
        // Every event is at x 50 with the same down time, so together they form one gesture; delay
        // sets each event's time after the down.
        return MotionEvent.obtain(down, down + delay, action, 50, y, 0);
    }

    @Test
    public void swipeListenerDragsAndFlingsItsViewVertically() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The view is 100 pixels tall and starts at y 200.
        view.layout(0, 0, 100, 100);
        view.setY(200);
        OnSwipeTouchListener swipe = new OnSwipeTouchListener(view.getContext(), view);
        long down = SystemClock.uptimeMillis();

        swipe.onTouch(view, event(down, MotionEvent.ACTION_DOWN, 300, 0));
        swipe.onTouch(view, event(down, MotionEvent.ACTION_MOVE, 80, 10));
        assertEquals(230f, view.getY(), 0.01f);
        swipe.onTouch(view, event(down, MotionEvent.ACTION_MOVE, 5, 20));
        // A move to y 5 leaves the view where the previous move put it.
        assertEquals(230f, view.getY(), 0.01f);

        swipe.onTouch(view, event(down, MotionEvent.ACTION_MOVE, 100, 30));
        swipe.onTouch(view, event(down, MotionEvent.ACTION_UP, 100, 40));
        // After a move and release at y 100 the view ends at 80.
        assertEquals(80f, view.getY(), 0.01f);
    }
}
