/*
 * Tests the main screen and what Home sets up: tab switching, default preferences, the daily
 * reminder alarm and its notification, the rating dialog across repeated launches, and routing on
 * locked and open workout tabs. Small helpers open a fresh TabBarController, click and then run
 * queued main-thread work, read the app's preferences and find a view by its text. The other test
 * classes reuse these helpers.
 */
package com.brilafen.sevenminworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs the activity through create, start, resume and visible; each call makes a new instance,
     * which the rating test counts as one more launch.
     */
    static TabBarController open() {
        return Robolectric.buildActivity(TabBarController.class).setup().get();
    }

    static void click(TabBarController main, int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs work the click only queued, such as showTab's fragment
        // commit, so the test sees its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        // The private file the app keeps its settings in; Robolectric gives each test a fresh
        // application, so values come from the current test only.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AIS7MIN", Context.MODE_PRIVATE);
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals the string
     * exactly; returns null when none matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirFragments() {
        TabBarController main = open();
        Class<?>[] shown = new Class<?>[6];
        // Full Body comes first so every click changes the tab, and Home comes last to show the
        // screen can return to it.
        int[] tabs = {R.id.tab_full_body, R.id.tab_alternative, R.id.tab_core, R.id.tab_cardio, R.id.tab_butt, R.id.tab_home};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            shown[i] = main.getSupportFragmentManager().findFragmentById(R.id.main_Activity_hNz_n2_bh7).getClass();
        }
        assertEquals(FragmentFullBody.class, shown[0]);
        assertEquals(FragmentAlternative.class, shown[1]);
        assertEquals(FragmentCore.class, shown[2]);
        assertEquals(FragmentCardio.class, shown[3]);
        assertEquals(FragmentButt.class, shown[4]);
        assertEquals(Home.class, shown[5]);
    }

    @Test
    public void homeWritesDefaultsSetsTheReminderAndLeadsOn() {
        // Taken before opening, so the alarm must fall between a day after this moment and a day
        // after the check runs.
        long before = System.currentTimeMillis();
        TabBarController main = open();

        // Each fallback is the opposite of the expected value, so a pass shows Home actually wrote
        // the key.
        assertFalse(prefs().getBoolean("adsRemoved", true));
        assertEquals(30, prefs().getInt("stepExercises", 0));
        assertEquals(10, prefs().getInt("stepRest", 0));
        assertTrue(prefs().getBoolean("checkInstructorName", false));

        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // 86400000 ms is 24 hours.
        long day = 86400000L;
        assertTrue(alarm.getTriggerAtMs() >= before + day && alarm.getTriggerAtMs() <= System.currentTimeMillis() + day);
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // ScreensTest.next pops the next started intent, so each click is checked against its own
        // target.
        click(main, R.id.home_getpro);
        assertEquals(".Store", ScreensTest.next(main));
        click(main, R.id.home_settings);
        assertEquals(".Settings", ScreensTest.next(main));
        click(main, R.id.home_activitymain);
        assertEquals(".TabBarController", ScreensTest.next(main));
    }

    @Test
    public void theFiredReminderPostsANotificationThatOpensTheMainScreen() throws Exception {
        TabBarController main = open();
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // Sending the alarm's PendingIntent fires it by hand, and idling the looper delivers it to
        // NotificationReceiver.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(TabBarController.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void rateDialogComesFromTheSecondLaunchAfterADayUntilNoThanks() {
        open();
        open();
        // Two launches within the first day show no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());

        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // 86400001 ms is one day plus 1 ms, so the recorded first launch is now more than a day
        // old.
        rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 86400001L).commit();
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Remind me later closes the dialog, and the next launch shows a new one.
        withText(dialog.getWindow().getDecorView(), "Remind me later").performClick();
        assertFalse(dialog.isShowing());
        open();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);

        withText(again.getWindow().getDecorView(), "No thanks").performClick();
        open();
        // After No thanks the next launch shows no new dialog, so the latest is still the one
        // dismissed.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void lockedWorkoutLeadsToTheStoreAndItsExercisesOfferTheUpgrade() {
        TabBarController main = open();
        click(main, R.id.tab_core);
        Button start = main.findViewById(R.id.start_workout);
        // Without a purchase, Core's start button offers the unlock and leads to the Store.
        assertEquals("UNLOCK - $0.99", start.getText().toString());
        click(main, R.id.start_workout);
        assertEquals(".Store", ScreensTest.next(main));

        click(main, R.id.btn_ex1);
        // On a locked tab an exercise button starts nothing and shows an upgrade dialog instead.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Core Workout Locked", shadowOf(upgrade).getTitle().toString());
        upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are delivered through the main looper, so it is idled before
        // checking what started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".Store", ScreensTest.next(main));

        click(main, R.id.btn_ex2);
        AlertDialog notNow = ShadowAlertDialog.getLatestAlertDialog();
        notNow.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notNow.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void openWorkoutStartsAndItsExercisesOpenTheirHelp() {
        TabBarController main = open();
        click(main, R.id.tab_alternative);
        click(main, R.id.start_workout);
        Intent ready = shadowOf(main).getNextStartedActivity();
        assertEquals(".MessageReady", ready.getComponent().getShortClassName());
        // Alternative is open without a purchase and passes workout id 1 as a string.
        assertEquals("1", ready.getStringExtra("workoutID"));

        click(main, R.id.btn_ex4);
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(".MessageHelp", help.getComponent().getShortClassName());
        // The help screen gets the exercise's text and video from string resources, here the bird
        // dog ones.
        assertEquals(main.getString(R.string.bird_dog_text), help.getStringExtra("EXE_Text"));
        assertEquals(main.getString(R.string.bird_dog_video), help.getStringExtra("Video_URL"));
    }
}
