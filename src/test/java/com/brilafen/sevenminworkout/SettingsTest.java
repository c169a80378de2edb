/*
 * Tests Settings for a free and a Pro user, and the contact form it links to. Tests open the main
 * screen first so Home has written its default preferences. They read results back from the same
 * preferences file MainScreenTest uses.
 */
package com.brilafen.sevenminworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void clearsTheStore() {
        // BillingClient keeps its test purchases in static state, so they are cleared after each
        // test to keep one test's purchase out of the next.
        BillingClient.setTestPurchases(null, null);
    }

    static Settings open() {
        return ScreensTest.open(Settings.class, new Intent());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aFreeUserSetsTheGeneralSwitchesButNotTheProControls() {
        MainScreenTest.open();
        Settings settings = open();
        // blockProSection is visible while Pro is not bought and gone after, as the next test
        // shows.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.blockProSection).getVisibility());

        settings.findViewById(R.id.switchVibration).performClick();
        // Each fallback is true, so reading false shows the click wrote the key.
        assertFalse(MainScreenTest.prefs().getBoolean("checkVibration", true));
        // Turning sounds off also writes all three instructor keys as false.
        settings.findViewById(R.id.switchSounds).performClick();
        assertFalse(MainScreenTest.prefs().getBoolean("checkSounds", true));
        assertFalse(MainScreenTest.prefs().getBoolean("checkInstructorCountdown", true));
        assertFalse(MainScreenTest.prefs().getBoolean("checkInstructorCountdownRest", true));
        assertFalse(MainScreenTest.prefs().getBoolean("checkInstructorName", true));

        settings.findViewById(R.id.switchRandomize).performClick();
        assertFalse(MainScreenTest.prefs().getBoolean("checkRandom", true));
        // Without Pro, the length and unit controls take no clicks.
        assertFalse(settings.findViewById(R.id.radioExerciseMore).isClickable());
        assertFalse(settings.findViewById(R.id.switchUnitsLbs).isClickable());

        settings.findViewById(R.id.settings_getpro).performClick();
        assertEquals(".Store", ScreensTest.next(settings));
        settings.findViewById(R.id.settings_back_arrow).performClick();
        assertEquals(".TabBarController", ScreensTest.next(settings));
        settings.findViewById(R.id.contact_us_click).performClick();
        assertEquals(".ContactForm", ScreensTest.next(settings));
    }

    @Test
    public void afterBuyingProTheLengthsUnitsAndProSwitchesAreStoredAndShownAgain() {
        MainScreenTest.open();
        // The second argument is the product the next purchase flow completes, here
        // remove_adverts, bought through the Store's Pro button.
        BillingClient.setTestPurchases(null, "remove_adverts");
        ScreensTest.open(Store.class, new Intent()).findViewById(R.id.buyPro).performClick();

        Settings settings = open();
        assertEquals(View.GONE, settings.findViewById(R.id.blockProSection).getVisibility());
        // Each More click adds one second and each Less click takes one away: exercise 30 + 2 = 32
        // and rest 10 − 1 = 9, from Home's defaults.
        settings.findViewById(R.id.radioExerciseMore).performClick();
        settings.findViewById(R.id.radioExerciseMore).performClick();
        settings.findViewById(R.id.radioRestLess).performClick();
        settings.findViewById(R.id.switchUnitsLbs).performClick();
        settings.findViewById(R.id.switchRandomize).performClick();
        assertEquals("EXERCISE TIME (32 sec)", text(settings, R.id.exerciseLengthText));
        assertEquals("REST TIME (9 sec)", text(settings, R.id.restLengthText));
        assertEquals(32, MainScreenTest.prefs().getInt("stepExercises", 0));
        assertEquals(9, MainScreenTest.prefs().getInt("stepRest", 0));
        // The pounds switch stores checkCalories as 2.
        assertEquals(2, MainScreenTest.prefs().getInt("checkCalories", 0));
        assertTrue(MainScreenTest.prefs().getBoolean("checkRandom", false));

        // A new Settings reads the stored values back into its labels and switches.
        Settings again = open();
        assertEquals("EXERCISE TIME (32 sec)", text(again, R.id.exerciseLengthText));
        assertTrue(((CompoundButton) again.findViewById(R.id.switchUnitsLbs)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switchRandomize)).isChecked());
    }

    @Test
    public void contactFormHandsAMessageToTheMailAppAndRefusesAnEmptyOne() {
        ContactForm form = ScreensTest.open(ContactForm.class, new Intent());
        form.findViewById(R.id.contact_send).performClick();
        // An empty message starts nothing and only shows the toast.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        assertEquals("Please write a message", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.contact_message)).setText("More stretches, please.");
        form.findViewById(R.id.contact_send).performClick();
        Intent mail = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent is addressed with the contact_address resource and carries the text as
        // EXTRA_TEXT.
        assertEquals(Uri.parse("mailto:" + form.getString(R.string.contact_address)), mail.getData());
        assertEquals("More stretches, please.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
