/*
 * Robolectric tests drive the Workout activity, opened with a workoutID extra, through its screen:
 * each workout's exercise list against the main screen's help intents, a timed run ending in
 * Success with totals, pause and resume, clip release, the bounds of next and previous, and the
 * help and exit screens. Each test opens the activity through open(), which keeps the controller
 * so the @After method can pause it and reset the global media shadow. Timed tests go through
 * runToTheEnd, which stops the real timer and calls its task directly, advancing the main looper
 * one second per tick. MainScreenTest supplies the preferences, main-screen opening and click
 * helpers.
 */
package com.brilafen.sevenminworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    /**
     * The main screen's ten exercise buttons in order; the first test pairs button i with entry i
     * of a workout's exerciseList.
     */
    static final int[] EXERCISES = {R.id.btn_ex1, R.id.btn_ex2, R.id.btn_ex3, R.id.btn_ex4, R.id.btn_ex5,
            R.id.btn_ex6, R.id.btn_ex7, R.id.btn_ex8, R.id.btn_ex9, R.id.btn_ex10};

    ActivityController<Workout> controller;

    @Before
    public void givesTheSoundsAPlayableLength() {
        // Every clip reports a 200 ms length and no preparation delay, so clips finish under
        // looper time. In the clip test, 100 ms plus 150 ms is 250 ms, past 200 ms, so the first
        // clip has completed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void stopsTheTimer() {
        if (controller != null) {
            // Runs the activity's pause step before the next test starts.
            controller.pause();
        }
        // The media info provider is static, so it is cleared for the next test.
        ShadowMediaPlayer.resetStaticState();
    }

    Workout open(String workoutID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Workout.class).putExtra("workoutID", workoutID);
        // setup() carries the activity through create, start and resume, so its views accept
        // clicks at once.
        controller = Robolectric.buildActivity(Workout.class, intent).setup();
        return controller.get();
    }

    static void idle() {
        // Runs every task already queued on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachPlistHoldsTheTenExercisesOfItsTab() throws Exception {
        // commit() writes synchronously, so the flags are stored before the main screen opens and
        // reads them.
        MainScreenTest.prefs().edit().putBoolean("adsRemoved", false).putBoolean("allActivated", true).commit();
        int[] tabs = {R.id.tab_full_body, R.id.tab_alternative, R.id.tab_core, R.id.tab_cardio, R.id.tab_butt};
        for (int w = 0; w < tabs.length; w++) {
            TabBarController main = MainScreenTest.open();
            MainScreenTest.click(main, tabs[w]);
            // Workout w must list the same exercises, in the same order, as the buttons on tab w.
            List<HashMap<String, String>> exercises = open(String.valueOf(w)).exerciseList;
            assertEquals(10, exercises.size());
            for (int i = 0; i < 10; i++) {
                HashMap<String, String> exercise = exercises.get(i);
                MainScreenTest.click(main, EXERCISES[i]);
                Intent help = shadowOf(main).getNextStartedActivity();
                assertEquals(help.getStringExtra("EXE_Text"), exercise.get("Description"));
                assertEquals(help.getStringExtra("Video_URL"), exercise.get("Video URL"));
                assertNotNull(exercise.get("Name"));
                // getIdentifier returns 0 when no raw resource has that name. The next two lines
                // throw if the image asset cannot be opened or the calories are not an integer.
                assertNotEquals(0, main.getResources().getIdentifier(exercise.get("Speech"), "raw", main.getPackageName()));
                main.getAssets().open(exercise.get("Image")).close();
                Integer.parseInt(exercise.get("Calories"));
            }
        }
    }

    @Test
    public void aRunFollowsTheStoredLengthsAndEndsInSuccessWithItsTotals() throws Exception {
        MainScreenTest.prefs().edit().putInt("stepExercises", 4).putInt("stepRest", 2).commit();
        Workout workout = open("0");
        TextView label = workout.findViewById(R.id.textview_temp1);
        assertEquals(workout.getString(R.string.touchtostart), label.getText().toString());

        workout.findViewById(R.id.RL_Touch).performClick();
        assertEquals(workout.getString(R.string.touchtopause), label.getText().toString());
        // Starting vibrates once, for 400 ms.
        assertEquals(400, shadowOf((Vibrator) workout.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        boolean[] rested = {false};
        // Checked after every tick. During a rest, the rest label must be visible and the bar's
        // maximum must match the stored rest length of 2.
        Intent success = runToTheEnd(workout, () -> {
            if (workout.IS_REST == 1) {
                rested[0] = true;
                assertEquals(View.VISIBLE, workout.findViewById(R.id.txt_rest).getVisibility());
                assertEquals(2, workout.pBar.getMax());
            }
        });
        assertTrue(rested[0]);
        assertEquals(Success.class.getName(), success.getComponent().getClassName());
        assertEquals("0", success.getStringExtra("WorkoutID"));
        assertEquals(10, success.getIntExtra("exercisesthisworkout", 0));
        assertEquals(40, success.getIntExtra("secondsthisworkout", 0));
        assertEquals(66, success.getIntExtra("caloriesthisworkout", 0));
    }

    /** Stops the real timer and drives its task tick by tick, one second of clips apart, until Success starts. */
    static Intent runToTheEnd(Workout workout, Runnable eachTick) throws InterruptedException {
        // A short real sleep gives the timer's thread time to start before it is stopped.
        Thread.sleep(100);
        workout.stoptimertask();
        // Flushes the work already posted, so later ticks begin from a settled state.
        idle();
        Intent success = null;
        // The 500-tick cap makes a run that never ends return null rather than loop forever. The
        // caller then fails on getComponent.
        for (int tick = 0; tick < 500 && success == null; tick++) {
            workout.timerTask.run();
            // One second of looper time lets the UI work posted by the tick, and any 200 ms clip,
            // finish before the next tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            eachTick.run();
            success = shadowOf(workout).getNextStartedActivity();
        }
        return success;
    }

    @Test
    public void nextBeforeTheFirstStartStillRunsToSuccess() throws Exception {
        MainScreenTest.prefs().edit().putInt("stepExercises", 4).putInt("stepRest", 2).commit();
        Workout workout = open("0");
        // Pressing next before the first start skips exercise one, so only 9 are counted.
        workout.findViewById(R.id.btn_next).performClick();
        Intent success = runToTheEnd(workout, () -> { });
        assertEquals(Success.class.getName(), success.getComponent().getClassName());
        assertEquals(9, success.getIntExtra("exercisesthisworkout", 0));
    }

    @Test
    public void tapsPauseAndResume() {
        Workout workout = open("1");
        View touch = workout.findViewById(R.id.RL_Touch);
        touch.performClick();
        assertNotNull(workout.timer);
        // The second tap pauses: it drops the timer, restores the start prompt and shows
        // txt_continuous.
        touch.performClick();
        assertNull(workout.timer);
        assertEquals(workout.getString(R.string.touchtostart), ((TextView) workout.findViewById(R.id.textview_temp1)).getText().toString());
        assertEquals(View.VISIBLE, workout.findViewById(R.id.txt_continuous).getVisibility());

        // Pressing next while paused resumes the run, so the prompt switches back to pause.
        workout.findViewById(R.id.btn_next).performClick();
        assertEquals(workout.getString(R.string.touchtopause), ((TextView) workout.findViewById(R.id.textview_temp1)).getText().toString());
        touch.performClick();
        assertNull(workout.timer);
    }

    @Test
    public void aFinishedClipIsReleasedAndTheNextOneKeepsPlaying() {
        Workout workout = open("0");
        workout.findViewById(R.id.RL_Touch).performClick();
        // Media_Go holds the clip now playing, and pressing next replaces it with a new player.
        MediaPlayer first = workout.Media_Go;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        workout.findViewById(R.id.btn_next).performClick();
        MediaPlayer second = workout.Media_Go;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(second.isPlaying());
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        Workout workout = open("0");
        // Previous at index 0 leaves the index unchanged and shows a toast.
        workout.findViewById(R.id.btn_previous).performClick();
        assertEquals(0, workout.EXE_INDEX);
        assertEquals("You're At The Start Of This Workout", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 9; i++) {
            workout.findViewById(R.id.btn_next).performClick();
        }
        assertEquals(9, workout.EXE_INDEX);
        assertEquals(workout.exerciseList.get(9).get("Name"), ((TextView) workout.findViewById(R.id.txt_execercise_name)).getText().toString());
        // On the last exercise, the next-exercise label reads END.
        assertEquals("END", ((TextView) workout.findViewById(R.id.txt_next_excercise)).getText().toString());
        workout.findViewById(R.id.btn_next).performClick();
        assertEquals(9, workout.EXE_INDEX);
        assertEquals("You're At The End Of This Workout", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePanelOpensHelpAndBackAsksBeforeLeaving() {
        Workout workout = open("2");
        // Moving to index 1 makes the help screen carry the second exercise's description and
        // video.
        workout.findViewById(R.id.btn_next).performClick();
        workout.findViewById(R.id.relativeLayout12).performClick();
        Intent help = shadowOf(workout).getNextStartedActivity();
        assertEquals(MessageHelp.class.getName(), help.getComponent().getClassName());
        assertEquals(workout.exerciseList.get(1).get("Description"), help.getStringExtra("EXE_Text"));
        assertEquals(workout.exerciseList.get(1).get("Video URL"), help.getStringExtra("Video_URL"));
        // Opening help without starting leaves the timer null.
        assertNull(workout.timer);

        workout.findViewById(R.id.workout_back_arrow).performClick();
        assertEquals(MessageExitWorkout.class.getName(), shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
        // The system back press, like the back arrow, opens the exit confirmation instead of
        // closing the workout.
        workout.onBackPressed();
        assertEquals(MessageExitWorkout.class.getName(), shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
    }
}
