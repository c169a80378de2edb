/*
 * Runs a timed interval workout: it reads timing and cue settings from preferences, loads the
 * chosen workout's exercises from an XML plist resource, and steps through them, alternating
 * exercise and rest phases. A one-second Timer posts each tick to the UI thread. The tick, the
 * Next and Previous buttons and the spoken-cue chain all read and change the shared fields
 * EXE_INDEX, IS_REST and pStatus. Whether the workout is paused is read from the text of the touch
 * label. Finishing the last exercise opens Success with the totals gathered along the way.
 */
package com.brilafen.sevenminworkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Ten positions, indices 0 to 9, are assumed throughout: 9 is written out as the last index in
 * SetExcercise, the Next button and the tick, next to EXE_TOTAL of 10.
 */
@SuppressWarnings("deprecation")
public class Workout extends Activity {

    SharedPreferences prefs;
    /**
     * Phase lengths in seconds, read in onCreate with defaults 30 and 10; each one also becomes
     * the progress bar maximum while its phase runs.
     */
    int PEXECERCISE_TIME, PREST_TIME;

    /**
     * Cue flags, assigned only in onCreate. Sound gates every clip, and the Instructor flags
     * further gate the name announcements, the exercise countdown and the rest countdown.
     */
    Boolean Randomise;
    Boolean Sound;
    Boolean Vibrate;
    Boolean InstructorName;
    Boolean InstructorCountdown;
    Boolean InstructorCountdownRest;

    ProgressBar pBar;
    Timer timer;
    TimerTask timerTask;
    /**
     * One map per exercise, read here by the keys Name, Speech, Image, Calories, Description and
     * Video URL.
     */
    List<HashMap<String, String>> exerciseList;

    TextView txt_Excercise_name;
    TextView txt_Next_excercise;
    TextView txt_rest;

    /**
     * Each field holds only the latest player of its kind; every player releases itself in its own
     * completion listener.
     */
    MediaPlayer Media_Go;
    MediaPlayer Media_Stop;
    MediaPlayer Media_Countdown;
    MediaPlayer Media_Pause;

    ImageView ImgExcercise;
    /**
     * pStatus is the second reached in the current phase and goes back to 0 at each phase change;
     * IS_REST is 0 during an exercise and 1 during rest.
     */
    int pStatus = 0;
    int IS_REST = 0;

    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so Runnables
     * posted from the Timer thread can update views.
     */
    private Handler handler = new Handler();

    TextView txt_touch;
    Button Btn_Next;
    Button Btn_Prevuious;
    Button Btn_Continue;
    RelativeLayout RL_Exercise;

    TextView textview;
    TextView txt_next;
    TextView txt_previous;
    TextView txt_conti;
    TextView txt_pause;
    RelativeLayout RL_Touch;

    TextView txt_progress_number;


    /**
     * EXE_INDEX is the current exercise position and moves with the tick and with the Next and
     * Previous buttons.
     */
    int EXE_INDEX = 0;
    int EXE_TOTAL = 10;
    /**
     * Running totals, added to at the end of each completed exercise and passed to Success.
     */
    int caloriesthisworkout = 0;
    int exercisesthisworkout = 0;
    int secondsthisworkout = 0;
    /**
     * Set from the intent only when an exercise completes, and sent on to Success.
     */
    String WorkoutID;
    int announcements = 0;

    public static final String MY_PREFS_NAME = "AIS7MIN";

    /**
     * This method is to create the Workouts screen layout using xml
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialise Workouts screen layout
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout);
        // The flags and phase lengths are assigned only here, so a settings change takes effect
        // only when this screen is created again.
        SharedPreferences settings = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        PEXECERCISE_TIME = settings.getInt("stepExercises", 30);
        PREST_TIME = settings.getInt("stepRest", 10);
        Randomise = settings.getBoolean("checkRandom", false);
        Sound = settings.getBoolean("checkSounds", true);
        InstructorCountdown = settings.getBoolean("checkInstructorCountdown", true);
        InstructorCountdownRest = settings.getBoolean("checkInstructorCountdownRest", true);
        InstructorName = settings.getBoolean("checkInstructorName", true);
        Vibrate = settings.getBoolean("checkVibration", true);

        // Like onBackPressed, the back arrow opens the exit confirmation instead of closing the
        // screen.
        findViewById(R.id.workout_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iii = new Intent(Workout.this, MessageExitWorkout.class);
                Workout.this.startActivity(iii);
            }
        });

        // Initialize must run before GetDataFromPlist, because it assigns an empty list to
        // exerciseList. In the other order, the parsed exercises would be replaced by an empty
        // list.
        Initialize();

        // Calling method to get values from the workout plist


        GetDataFromPlist();

        // The bar starts in the exercise phase. A secondary progress equal to the maximum fills
        // the whole track in the secondary layer.
        pBar.setMax(PEXECERCISE_TIME);
        // Shows exercise 0 without starting the timer; the first tap on the touch area or Continue
        // starts it.
        SetExcercise(EXE_INDEX);
        pBar.setSecondaryProgress(PEXECERCISE_TIME);

    }

    private void GetMusicPlayer() {
        // The clip is found by name: the exercise's Speech entry is looked up as a raw resource in
        // this package.
        int resID = getResources().getIdentifier(exerciseList.get(EXE_INDEX).get("Speech"), "raw", getPackageName());

        // This counts announcements, not positions. Next, Previous and resuming at index 0 all add
        // to it, so the chained preview can stop before the workout does.
        announcements++;

        // Example: the tenth call raises the count to 10, so that name plays on its own and
        // nothing chains after it; calls one to nine each go on to PlayNext.
        if (announcements > 9) {
            Log.i("Completion Listener", "Last Exercise");

            Media_Go = MediaPlayer.create(this, resID);
            Media_Go.start();
            Media_Go.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } else {

            Media_Go = MediaPlayer.create(this, resID);
            Media_Go.start();
            Media_Go.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    Log.i("Completion Listener", "Another Exercise");
                    PlayNext();

                }

            });

        }

    }

    /**
     * Runs from the name clip's completion listener and reads announcements at that moment.
     * GetMusicPlayer chains here only at 9 or less, so the count reaches 10 here only if another
     * announcement was made while the name was playing.
     */
    private void PlayNext() {
        // With announcements at 10 the chain ends after the current name, with no preview.
        if (announcements == 10) {
            Log.i("Completion Listener", "Last Exercise");
        } else {

            int resID = getResources().getIdentifier("next_exercise", "raw", getPackageName());

            Media_Go = MediaPlayer.create(this, resID);
            Media_Go.start();
            Media_Go.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    Log.i("Completion Listener", "Next Complete");
                    PlayNextExercise();

                }
            });

        }
    }


    private void PlayNextExercise() {

        // EXE_INDEX is read when the "next_exercise" clip finishes, not when the chain began. A
        // skip in between changes which name is announced, and from the last exercise there is
        // no following one, so the chain ends here.
        if (EXE_INDEX + 1 >= exerciseList.size()) {
            Log.i("Completion Listener", "Last Exercise");
            return;
        }
        // Example: if Next moves from 3 to 4 while the next_exercise clip plays, this announces
        // exercise 5, not exercise 4.
        int resnext = getResources().getIdentifier(exerciseList.get(EXE_INDEX + 1).get("Speech"), "raw", getPackageName());

        Media_Go = MediaPlayer.create(this, resnext);
        Media_Go.start();

        Media_Go.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();

            }

        });
    }

    /**
     * Plays the countdown clip without checking Sound itself; each caller checks Sound and the
     * matching Instructor flag first.
     */
    private void Countdown() {

        int resID = getResources().getIdentifier("countdown", "raw", getPackageName());

        Media_Countdown = MediaPlayer.create(this, resID);
        Media_Countdown.start();
        Media_Countdown.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();

            }
        });
    }

    /**
     * The spoken cue for both pause paths, played before the timer is stopped.
     */
    private void Pause() {

        if (Sound) {
            int resID = getResources().getIdentifier("pause", "raw", getPackageName());

            Media_Pause = MediaPlayer.create(this, resID);
            Media_Pause.start();
            Media_Pause.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();

                }
            });
        }
    }

    @Override
    protected void onPause() {

        // Ticks stop while the screen is not in the foreground, and the label says so, so the
        // next tap resumes.
        stoptimertask();
        txt_touch.setText(getString(R.string.touchtostart));

        super.onPause();
    }

    /**
     * Only the prefs field is reloaded here; the flags and phase lengths keep the values read in
     * onCreate.
     */
    @Override
    protected void onResume() {
        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

        super.onResume();
    }


    /**
     * Bounds are checked on the argument, but the list is read at EXE_INDEX, so every caller
     * passes EXE_INDEX itself. Above 9 only a toast appears and the views stay as they were.
     */
    private void SetExcercise(int exe_index) {

        if (exe_index > 9)

        {
            Toast.makeText(this, "You're At The End Of This Workout", Toast.LENGTH_LONG).show();
        } else if (exe_index < 0)

        {
            // Example: Previous at index 0 makes EXE_INDEX -1. This puts it back to 0 before
            // GetMusicPlayer and the tick read it, and the views keep showing exercise 0.
            EXE_INDEX = 0;
            Toast.makeText(this, "You're At The Start Of This Workout", Toast.LENGTH_LONG).show();

        } else {
            // Reverses CallRestTimer, which hid the image and the name and showed the rest label.
            txt_rest.setVisibility(View.GONE);
            ImgExcercise.setVisibility(View.VISIBLE);
            txt_Excercise_name.setVisibility(View.VISIBLE);
            txt_Excercise_name.setText(exerciseList.get(EXE_INDEX).get("Name"));

            // The last position has no entry after it, so END is shown instead of reading index
            // 10.
            if (exe_index == 9) {
                txt_Next_excercise.setText("END");
            } else {
                txt_Next_excercise.setText(exerciseList.get(EXE_INDEX + 1).get("Name"));
            }

            ImgExcercise.setImageBitmap(getBitmapFromAsset(exerciseList.get(EXE_INDEX).get("Image")));
        }
    }

    /**
     * Opens an asset by path, decodes it and closes the stream. An IOException on open or close is
     * printed, not thrown.
     */
    private Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            if (istr != null) {
                istr.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private void GetDataFromPlist() {


        WorkoutPlistParsing plistParsing = new WorkoutPlistParsing(this);
        exerciseList = plistParsing.getWorkoutPlistValues();
        // The shuffle works in place through a subList view of the first EXE_TOTAL entries, so the
        // parsed list must hold at least ten. Any entries after the tenth keep their order.
        if (Randomise == true)
            Collections.shuffle(exerciseList.subList(0, EXE_TOTAL));


    }

    /**
     * TO GET VALUES FROM PLIST.xml
     */
    public class WorkoutPlistParsing {
        Context context;

        public WorkoutPlistParsing(Context context) {
            this.context = context;

        }

        /**
         * Chooses the XML resource from the workoutID string extra, "0" to "4", with any other
         * value falling back to the main workout. It then walks the events with a pull parser and
         * collects key/string pairs into one map per dict.
         */
        public List<HashMap<String, String>> getWorkoutPlistValues() {
            XmlResourceParser parser;
            Integer plist_resource_id;
            // This local hides the field of the same name. equals is called on it, so the intent
            // must carry workoutID.
            String WorkoutID = getIntent().getStringExtra("workoutID");
            if (WorkoutID.equals("0")) {
                plist_resource_id = R.xml.main_workout;
            } else if (WorkoutID.equals("1")) {
                plist_resource_id = R.xml.alternative_workout;
            } else if (WorkoutID.equals("2")) {
                plist_resource_id = R.xml.core_workout;
            } else if (WorkoutID.equals("3")) {
                plist_resource_id = R.xml.cardio_workout;
            } else if (WorkoutID.equals("4")) {
                plist_resource_id = R.xml.butt_workout;
            } else {
                plist_resource_id = R.xml.main_workout;
            }

            parser = getResources().getXml(plist_resource_id);
            HashMap<String, String> exerciseValues = new HashMap<>();
            List<HashMap<String, String>> parsedList = new ArrayList<>();
            String lastTextValue = null;

            // keyTag means a key has been read and its value is awaited; stringTag means that
            // value is a string element. A pair is stored only when a string follows a key.
            boolean keyTag = false;
            boolean stringTag = false;
            try {
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (parser.getName().equals("key")) {
                                keyTag = true;
                                stringTag = false;
                            }
                            if (parser.getName().equals("string")) {
                                stringTag = true;
                            }
                            break;

                        case XmlPullParser.TEXT:
                            if (keyTag && !stringTag) {
                                exerciseValues.put("value", parser.getText());

                                lastTextValue = parser.getText();
                            }
                            // Example: <key>Name</key><string>Squat</string> first sets
                            // lastTextValue to Name and then puts Name→Squat. Each key's text is
                            // also written under "value", so a finished map holds its last key
                            // there. Text inside any element other than string that follows a key
                            // is taken as key text.
                            if (stringTag && keyTag) {

                                exerciseValues.put(lastTextValue, parser.getText());
                                keyTag = false;
                                stringTag = false;

                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // Each closing dict tag adds the current map and starts a fresh one,
                            // so the maps come out one per dict, in document order.
                            if (parser.getName().equals("dict")) {
                                System.out.println("end tag");
                                parsedList.add(exerciseValues);
                                exerciseValues = new HashMap<>();

                            }

                            break;

                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return parsedList;
        }

    }

    /**
     * To initialise all the widgets
     */
    public void Initialize() {

        // The listeners use fields such as txt_touch, Btn_Continue and pBar that are assigned
        // further down. This works because clicks arrive only after onCreate has returned.
        txt_conti = findViewById(R.id.txt_continuous);
        txt_pause = findViewById(R.id.txt_pause);
        // The pause label stays hidden until the first start.
        txt_pause.setVisibility(View.INVISIBLE);

        RL_Touch = findViewById(R.id.RL_Touch);
        RL_Touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paused or running is read from this label's text. startTimer sets touchtopause,
                // and every path that stops the timer has to set it back to touchtostart so the
                // next tap resumes.
                if (txt_touch.getText().equals(getString(R.string.touchtopause))) {
                    txt_touch.setText(getString(R.string.touchtostart));
                    Btn_Continue.setBackgroundResource(R.drawable.continue_icon);
                    txt_conti.setVisibility(View.VISIBLE);
                    txt_pause.setVisibility(View.INVISIBLE);
                    Pause();
                    stoptimertask();

                } else {
                    startTimer();
                    Btn_Continue.setBackgroundResource(R.drawable.pause_icon);
                    txt_conti.setVisibility(View.INVISIBLE);
                    txt_pause.setVisibility(View.VISIBLE);
                }

            }
        });


        Btn_Next = findViewById(R.id.btn_next);
        Btn_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Next at the last position only shows a toast.
                if (EXE_INDEX >= 9) {
                    Toast.makeText(Workout.this, "You're At The End Of This Workout", Toast.LENGTH_LONG).show();
                } else {
                    // The old timer is stopped before startTimer makes a new one, so one timer
                    // ticks. Skipping also resumes a paused workout, because startTimer runs
                    // either way.
                    stoptimertask();
                    EXE_INDEX += 1;
                    // Skipping from rest returns to the exercise phase. Example: in the rest
                    // before exercise 4, EXE_INDEX is already 4, so Next goes to exercise 5.
                    IS_REST = 0;
                    pBar.setMax(PEXECERCISE_TIME);
                    pStatus = 0;
                    pBar.setProgress(pStatus);
                    txt_progress_number.setText(pStatus + "");
                    SetExcercise(EXE_INDEX);
                    if (EXE_INDEX < EXE_TOTAL || EXE_INDEX > 0) {
                        if (Vibrate == true) {
                            Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            v2.vibrate(400);
                        }
                        if (Sound == true && InstructorName == true) {
                            GetMusicPlayer();

                        }
                    }
                    startTimer();
                }

            }

        });

        Btn_Prevuious = findViewById(R.id.btn_previous);
        Btn_Prevuious.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stoptimertask();
                // There is no lower check here; SetExcercise clamps -1 back to 0. In the rest
                // before exercise 4, Previous goes back to exercise 3.
                EXE_INDEX -= 1;
                IS_REST = 0;
                pBar.setMax(PEXECERCISE_TIME);
                pStatus = 0;
                pBar.setProgress(pStatus);
                txt_progress_number.setText(pStatus + "");
                SetExcercise(EXE_INDEX);

                if (EXE_INDEX < EXE_TOTAL || EXE_INDEX > 0) {
                    if (Sound == true && InstructorName == true) {
                        GetMusicPlayer();

                    }
                }
                // When Previous lands on index 0, startTimer announces the name again, so that
                // move adds two to announcements.
                startTimer();

            }
        });

        // The same toggle as the touch area, keyed on the same label, so either control can pause
        // what the other started.
        Btn_Continue = findViewById(R.id.btn_continue);
        Btn_Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txt_touch.getText().equals(getString(R.string.touchtopause))) {
                    txt_touch.setText(getString(R.string.touchtostart));
                    Btn_Continue.setBackgroundResource(R.drawable.continue_icon);
                    txt_conti.setVisibility(View.VISIBLE);
                    txt_pause.setVisibility(View.INVISIBLE);
                    Pause();
                    stoptimertask();

                } else {
                    txt_conti.setVisibility(View.INVISIBLE);
                    txt_pause.setVisibility(View.VISIBLE);
                    startTimer();

                    Btn_Continue.setBackgroundResource(R.drawable.pause_icon);


                }

            }
        });

        RL_Exercise = findViewById(R.id.relativeLayout12);
        RL_Exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens help for the current exercise and pauses the timer. The label is reset so
                // the next tap resumes.
                Intent iii = new Intent(Workout.this, MessageHelp.class);
                iii.putExtra("EXE_Text", exerciseList.get(EXE_INDEX).get("Description"));
                iii.putExtra("Video_URL", exerciseList.get(EXE_INDEX).get("Video URL"));
                stoptimertask();
                txt_touch.setText(getString(R.string.touchtostart));
                Workout.this.startActivity(iii);
            }
        });


        txt_rest = findViewById(R.id.txt_rest);

        txt_touch = findViewById(R.id.textview_temp1);
        txt_touch.setText(getString(R.string.touchtostart));

        txt_progress_number = findViewById(R.id.txt_progress_number);

        pBar = findViewById(R.id.progressBar1);
        exerciseList = new ArrayList<HashMap<String, String>>();
        txt_Excercise_name = findViewById(R.id.txt_execercise_name);
        txt_Next_excercise = findViewById(R.id.txt_next_excercise);

        ImgExcercise = findViewById(R.id.img_excercise);

        textview = findViewById(R.id.textView);
        txt_next = findViewById(R.id.txt_next);
        txt_previous = findViewById(R.id.txt_previous);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold_0.ttf");

        txt_Excercise_name.setTypeface(typeface2);
        txt_touch.setTypeface(typeface);
        txt_Next_excercise.setTypeface(typeface);

        textview.setTypeface(typeface2);
        txt_previous.setTypeface(typeface);
        txt_next.setTypeface(typeface);
        txt_conti.setTypeface(typeface);
        txt_pause.setTypeface(typeface);
    }//initialise()

    public void startTimer() {
        // Each start at index 0 vibrates and announces, including a resume after a pause there.
        if (EXE_INDEX == 0) {

            if (Vibrate == true) {
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(400);
            }
            if (Sound == true && InstructorName == true) {
                GetMusicPlayer();
            }
        }
        txt_touch.setText(getString(R.string.touchtopause));
        // A new Timer is made for each start because a cancelled Timer cannot schedule again. The
        // first tick runs at once, then one every 1000 ms. Callers stop any running timer first,
        // or reach this from the paused label.
        timer = new Timer();
        initializeTimerTask();
        timer.schedule(timerTask, 0, 1000);

    }

    /**
     * Repeated calls do nothing once timer is null. A tick already posted to the handler still
     * runs once after cancel.
     */
    public void stoptimertask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                // Tick on the UI thread once per second
                handler.post(new Runnable() {
                    public void run() {

                        // EXE_TOTAL is compared with EXE_INDEX, an index, so this branch needs
                        // EXE_INDEX to reach 10.
                        if (EXE_INDEX == EXE_TOTAL) {
                            ExerciseComplete();
                        } else {
                            if (IS_REST == 0) {

                                // Example with 30 seconds: the first tick shows 0 and the
                                // countdown starts at 27. The 31st tick shows 30, and on the 32nd
                                // tick pStatus is 31, so the exercise completes.
                                if (pStatus <= PEXECERCISE_TIME) {

                                    pBar.setProgress(pStatus);
                                    txt_progress_number.setText(pStatus + "");
                                    if (pStatus == PEXECERCISE_TIME - 3) {
                                        if (Sound == true && InstructorCountdown == true) {
                                            Countdown();
                                        }
                                    }
                                    pStatus++;
                                } else {
                                    // A missing or non-numeric Calories value adds nothing, since
                                    // parseInt throws NumberFormatException for null as well.
                                    try {
                                        caloriesthisworkout += Integer.parseInt(exerciseList.get(EXE_INDEX).get("Calories"));
                                    } catch (NumberFormatException nfe) {
                                    }
                                    exercisesthisworkout += 1;
                                    // Adds the configured length, not the time that passed, so
                                    // pauses are not counted.
                                    secondsthisworkout = secondsthisworkout + PEXECERCISE_TIME;
                                    WorkoutID = getIntent().getStringExtra("workoutID");
                                    // A rest follows each of exercises 0 to 8; finishing exercise
                                    // 9 ends the workout with no rest.
                                    if (EXE_INDEX < 9) {

                                        CallRestTimer();


                                    } else {
                                        ExerciseComplete();
                                    }
                                }
                            } else {
                                // The rest phase has the same shape. With 10 seconds it shows 0 to
                                // 10, counts down from 7 and moves on at 11.
                                if (pStatus <= PREST_TIME) {
                                    pBar.setProgress(pStatus);
                                    txt_progress_number.setText(pStatus + "");
                                    if (pStatus == PREST_TIME - 3) {
                                        if (Sound == true && InstructorCountdownRest == true) {
                                            Countdown();
                                        }

                                    }
                                    pStatus++;
                                } else {
                                    // The exercise that starts here was already selected by
                                    // CallRestTimer.
                                    CallExcerciseTimer();
                                }
                            }
                        }
                    }

                    // Returns to the exercise phase at the EXE_INDEX that the rest advanced to,
                    // then shows, vibrates and announces that exercise.
                    private void CallExcerciseTimer() {

                        IS_REST = 0;
                        pBar.setMax(PEXECERCISE_TIME);
                        pStatus = 0;
                        pBar.setProgress(pStatus);
                        txt_progress_number.setText(pStatus + "");
                        SetExcercise(EXE_INDEX);
                        if (Vibrate == true) {
                            Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            v2.vibrate(400);
                        }

                        if (Sound == true && InstructorName == true) {
                            GetMusicPlayer();
                        }
                    }

                    // EXE_INDEX moves forward when the rest starts, not when it ends. During rest
                    // the next-exercise label therefore shows the coming exercise, while the image
                    // and the name are hidden.
                    private void CallRestTimer() {
                        ImgExcercise.setVisibility(View.GONE);
                        txt_Excercise_name.setVisibility(View.GONE);
                        txt_rest.setVisibility(View.VISIBLE);
                        IS_REST = 1;
                        EXE_INDEX += 1;
                        pBar.setMax(PREST_TIME);
                        pStatus = 0;
                        pBar.setProgress(pStatus);
                        txt_progress_number.setText(pStatus + "");
                        txt_Next_excercise.setText(exerciseList.get(EXE_INDEX).get("Name"));

                        // pStatus was just set to 0, so this matches only when PREST_TIME is 3.
                        if (pStatus == PREST_TIME - 3) {
                            if (Sound == true && InstructorCountdownRest == true) {
                                Countdown();
                            }

                        }
                        if (EXE_INDEX < EXE_TOTAL) {
                            if (Vibrate == true) {
                                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                v2.vibrate(400);
                            }
                            if (Sound == true && InstructorName == true) {
                                // Rest is announced with its own clip on Media_Stop, so it does
                                // not replace the Media_Go announcement chain.
                                int resID = getResources().getIdentifier("rest", "raw", getPackageName());

                                Media_Stop = MediaPlayer.create(Workout.this, resID);
                                Media_Stop.start();
                                Media_Stop.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Vibrates and plays the end clip, then stops the ticks and opens Success with the workout id
     * and the three totals.
     */
    private void ExerciseComplete() {
        if (Vibrate == true) {
            Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v2.vibrate(400);
        }
        if (Sound == true && InstructorName == true) {
            int resID = getResources().getIdentifier("end_workout", "raw", getPackageName());

            Media_Stop = MediaPlayer.create(Workout.this, resID);
            Media_Stop.start();
            Media_Stop.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }

        stoptimertask();
        Intent iss = new Intent(this, Success.class);
        iss.putExtra("WorkoutID", WorkoutID);
        iss.putExtra("exercisesthisworkout", exercisesthisworkout);
        iss.putExtra("secondsthisworkout", secondsthisworkout);
        iss.putExtra("caloriesthisworkout", caloriesthisworkout);
        startActivity(iss);
    }

    @Override
    protected void onStart() {

        super.onStart();
        new Handler().postDelayed(new Runnable() {
            public void run() {

            }
        }, 5000);
    }


    /**
     * super is not called, so Back opens the exit confirmation instead of closing this screen, as
     * the back arrow does.
     */
    @Override
    public void onBackPressed() {
        Intent iii = new Intent(this, MessageExitWorkout.class);
        startActivity(iii);

    }

}
