/*
 * Tests the screens around a workout: the ready and exit prompts, exercise help, the success
 * screen with its database row, the review prompt, and DatabaseHelper itself. The helpers open any
 * activity with a given intent and report where a screen went next, and the other test classes use
 * both.
 */
package com.brilafen.sevenminworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points the intent at the screen, so callers pass only extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give their short class name, such as ".Store", and implicit ones give
        // action and data, such as the market VIEW intent. With nothing started the intent is null
        // and this throws, so call it only where a start is expected.
        return next.getComponent() == null ? next.getAction() + " " + next.getData() : next.getComponent().getShortClassName();
    }

    @Test
    public void readyGoesToTheSameWorkoutOrBack() {
        MessageReady ready = open(MessageReady.class, new Intent().putExtra("workoutID", "3"));
        ready.findViewById(R.id.message_ready_go).performClick();
        Intent go = shadowOf(ready).getNextStartedActivity();
        assertEquals(Workout.class.getName(), go.getComponent().getClassName());
        // The ready screen passes its workoutID to Workout unchanged.
        assertEquals("3", go.getStringExtra("workoutID"));
        ready.findViewById(R.id.message_ready_back).performClick();
        assertEquals(".TabBarController", next(ready));
    }

    @Test
    public void exitYesGoesHomeAndNoReturns() {
        MessageExitWorkout exit = open(MessageExitWorkout.class, new Intent());
        exit.findViewById(R.id.message_help_yes).performClick();
        assertEquals(".TabBarController", next(exit));
        // Yes starts the main screen without finishing, while No only finishes.
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.message_help_no).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void helpShowsItsTextAndPlaysItsClipUntilClosed() {
        Intent intent = new Intent().putExtra("EXE_Text", "Hold it.").putExtra("Video_URL", "android.resource://com.brilafen.sevenminworkout/raw/plank_video");
        MessageHelp help = open(MessageHelp.class, intent);
        assertEquals("Hold it.", ((TextView) help.findViewById(R.id.txt_instructions)).getText().toString());
        assertTrue(shadowOf(help.webVideo).getVideoPath().endsWith("raw/plank_video"));
        assertEquals(1, shadowOf(help.webVideo).getCurrentVideoState());
        help.findViewById(R.id.close_message_help).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void successRecordsTheWorkoutThatHomeThenShows() {
        Intent totals = new Intent().putExtra("WorkoutID", "2").putExtra("exercisesthisworkout", 10)
                .putExtra("secondsthisworkout", 300).putExtra("caloriesthisworkout", 62);
        Success success = open(Success.class, totals);
        assertEquals("Core\n10 EXERCISES\n5 MINUTES\n62 CALORIES", ((TextView) success.findViewById(R.id.success_summary)).getText().toString());

        Cursor rows = new DatabaseHelper(success).getAllData();
        // The fresh application starts with an empty database, so Success's insert is the only
        // row.
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        String today = DateFormat.getDateInstance().format(new Date());
        // Column 1 holds the date text and column 4 the floored minutes.
        assertEquals(today, rows.getString(1));
        assertEquals(5, rows.getInt(4));

        success.findViewById(R.id.success_continue).performClick();
        assertEquals(".LoveIt", next(success));

        TabBarController main = MainScreenTest.open();
        // A new main screen reads the row back and labels the last workout with its name and date.
        assertEquals("LAST WORKOUT - Core " + today, ((TextView) main.findViewById(R.id.label_last_workout)).getText().toString());
    }

    @Test
    public void loveItLeadsToTheMarketOrHome() {
        LoveIt love = open(LoveIt.class, new Intent());
        love.findViewById(R.id.button_leave_review).performClick();
        // The review button fires an implicit VIEW of the store's market URI.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.brilafen.sevenminworkout", next(love));
        love.findViewById(R.id.button_no_thanks).performClick();
        assertEquals(".TabBarController", next(love));
        love.findViewById(R.id.button_close).performClick();
        assertEquals(".TabBarController", next(love));

        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents no
        // activity resolves, so the same click now shows LoveIt's toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        love.findViewById(R.id.button_leave_review).performClick();
        assertEquals("No app here can open the store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void databaseListsNewestFirst() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // insertData returns true when the row is written.
        assertTrue(db.insertData("Dec 1, 2026", "Full Body", 10, 5, 66));
        assertTrue(db.insertData("Dec 2, 2026", "Butt", 9, 4, 60));
        Cursor track = db.getTrackData();
        assertEquals(2, track.getCount());
        track.moveToFirst();
        // getTrackData lists newest first: the second insert, with _id 2, comes first.
        assertEquals("Butt", track.getString(track.getColumnIndexOrThrow("WORKOUT")));
        assertEquals(2, track.getInt(track.getColumnIndexOrThrow("_id")));
        Cursor last = db.getLastRecord();
        last.moveToFirst();
        assertEquals("Dec 2, 2026", last.getString(1));
        assertEquals(2, db.getAllData().getCount());

        // Upgrading from version 1 to 2 leaves the table empty.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(0, db.getAllData().getCount());
    }
}
