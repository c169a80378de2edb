package com.brilafen.sevenminworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: plays the host's part only. It launches Splash as the launcher
 * would, lets its 2.5 s pass, starts the activity Splash asks for, and prints what that screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = null;
        while (next == null) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        print(main.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println((view instanceof android.widget.Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
