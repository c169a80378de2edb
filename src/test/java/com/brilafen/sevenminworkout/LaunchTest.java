package com.brilafen.sevenminworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheMainScreenAfterItsDelay() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(TabBarController.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        TabBarController main = Robolectric.buildActivity(TabBarController.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_Activity_hNz_n2_bh7) instanceof Home);
    }
}
