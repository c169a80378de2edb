/*
 * Checks the launch path: Splash must start TabBarController once its delay has passed, that
 * screen must open on Home, and a back press during the delay must start nothing.
 */
package com.brilafen.sevenminworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheMainScreenAfterItsDelay() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Right after setup nothing may have started yet.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        // Polls with real sleeps, at most 100 tries of 50 ms or about 5 seconds, until Splash
        // finishes.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TabBarController.class.getName(), next.getComponent().getClassName());

        // Built from the very intent Splash sent, so the screen that intent opens is the one
        // checked for Home.
        TabBarController main = Robolectric.buildActivity(TabBarController.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_Activity_hNz_n2_bh7) instanceof Home);
    }

    @Test
    public void backDuringTheDelayOpensNothing() throws Exception {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // The activity is torn down first, then 3 s of real time pass before checking that nothing
        // was started.
        Thread.sleep(3000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
