/*
 * Shows and edits the workout settings kept in the private preferences file AIS7MIN: reminder,
 * vibration and sound switches, a randomize switch, three instructor cue switches, a kg/lbs
 * choice, and exercise and rest lengths in seconds. onCreate reads each stored value into its view
 * and then attaches listeners that commit every change at once through the shared editor field.
 * The adsRemoved and allActivated flags decide the layout. With either flag set, the pro section
 * is hidden and the pro switches are wired. Without them, the steppers, unit buttons, rate button
 * and pro switches are made non-clickable. The public length handlers change the in-memory
 * counters and save them through setExerciseLength and setRestLength.
 */
package com.brilafen.sevenminworkout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

public class Settings extends AppCompatActivity {

    /**
     * Name of the preferences file read in onCreate and opened again by both length setters; every
     * key this activity reads or writes lives in it.
     */
    public static final String MY_PREFS_NAME = "AIS7MIN";
    /**
     * Shared by all listeners below. setExerciseLength() and setRestLength() replace it with a
     * fresh editor on the same file, so later switch writes go through whichever editor was
     * assigned last.
     */
    SharedPreferences.Editor editor;

    /**
     * Exercise phase length in seconds, loaded in onCreate with a default of 30 and then changed
     * only by moreExercise and lessExercise.
     */
    int stepExercises;
    /**
     * Rest phase length in seconds, loaded in onCreate with a default of 10 and then changed only
     * by moreRest and lessRest.
     */
    int stepRest;
    /**
     * Unit code from the last radio selection, 1 for kg and 2 for lbs; it stays 0 until a case in
     * the group listener matches.
     */
    int calories;
    /**
     * Unit code as loaded at start, default 1; a value of 2 checks the lbs button and any other
     * value checks kg.
     */
    int checkCalories;

    TextView restLengthView;
    TextView exerciseLengthView;

    private RadioGroup radioGroup1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        View settings = findViewById(android.R.id.content);

        //storing data
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Either flag unlocks the pro controls; the same OR test is repeated before each pro
        // switch further down.
        boolean adsRemoved = sharedPreferences.getBoolean("adsRemoved", false);
        boolean allActivated = sharedPreferences.getBoolean("allActivated", false);

        stepExercises = sharedPreferences.getInt("stepExercises", 30);
        stepRest = sharedPreferences.getInt("stepRest", 10);
        checkCalories = sharedPreferences.getInt("checkCalories", 1);

        exerciseLengthView = findViewById(R.id.exerciseLengthText);
        // The label is built from the loaded value, so the default of 30 shows "EXERCISE TIME (30
        // sec)"; setExerciseLength rewrites it in the same format.
        exerciseLengthView.setText("EXERCISE TIME (" + stepExercises + " sec)");

        restLengthView = findViewById(R.id.restLengthText);
        restLengthView.setText("REST TIME (" + stepRest + " sec)");


        if ((adsRemoved || allActivated)){

            View proSection = findViewById(R.id.blockProSection);
            proSection.setVisibility(View.GONE);

            // The unit button is checked here, before the radio group listener is attached further
            // down, so opening the screen writes nothing back to the file.
            if (checkCalories == 2){
                RadioButton rb = settings.findViewById(R.id.switchUnitsLbs);
                rb.setChecked(true);
            }
            else {
                RadioButton rb = settings.findViewById(R.id.switchUnitsKg);
                rb.setChecked(true);
            }

        }
        else {

            // Without either flag, these buttons stay visible but are set to ignore taps, so the
            // lengths and unit keep their stored values.
            Button rb1 = findViewById(R.id.radioExerciseLess);
            rb1.setClickable(false);

            Button rb2 = findViewById(R.id.radioExerciseMore);
            rb2.setClickable(false);

            Button rb3 = findViewById(R.id.radioRestLess);
            rb3.setClickable(false);

            Button rb4 = findViewById(R.id.radioRestMore);
            rb4.setClickable(false);

            AppCompatRadioButton rb5 = findViewById(R.id.switchUnitsLbs);
            rb5.setClickable(false);

            AppCompatRadioButton rb6 = findViewById(R.id.switchUnitsKg);
            rb6.setClickable(false);

            AppCompatButton rb7 = findViewById(R.id.btnRateIt);
            rb7.setClickable(false);

        }

        AppCompatButton button = findViewById(R.id.settings_back_arrow);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts the tab controller on top of this activity without finishing it, so this
                // activity stays in the back stack.
                Intent i = new Intent(Settings.this, TabBarController.class);
                Settings.this.startActivity(i);
            }
        });

        AppCompatButton button2 = findViewById(R.id.settings_getpro);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Settings.this, Store.class);
                Settings.this.startActivity(i);
            }
        });

        AppCompatImageButton contactUs = findViewById(R.id.contact_us_click);
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Settings.this, ContactForm.class);
                Settings.this.startActivity(i);
            }
        });

        /** Reminders Switch button */
        final SwitchCompat reminders = findViewById(R.id.switchReminders);

        // A missing key counts as on. The check state is set before the listener is attached, so
        // restoring it does not trigger a commit.
        if (sharedPreferences.getBoolean("checkReminders", true)) {
            reminders.setChecked(true);
        } else {
            reminders.setChecked(false);
        }

        reminders.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // commit writes synchronously, so the new value is on disk before the listener
                // returns.
                if (isChecked) {
                    editor.putBoolean("checkReminders", true);
                    editor.commit();
                } else {
                    editor.putBoolean("checkReminders", false);
                    editor.commit();
                }
            }

        });
        /** Reminders Switch button */


        /** Vibration Switch button */
        final SwitchCompat vibration = findViewById(R.id.switchVibration);

        if (sharedPreferences.getBoolean("checkVibration", true)) {
            vibration.setChecked(true);
        } else {
            vibration.setChecked(false);
        }

        vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same pattern as reminders, for the checkVibration key, which is also on by
                // default.
                if (isChecked) {
                    editor.putBoolean("checkVibration", true);
                    editor.commit();
                } else {
                    editor.putBoolean("checkVibration", false);
                    editor.commit();
                }
            }

        });
        /** Vibration Switch button */


        /** Sounds Switch button */
        final SwitchCompat sounds = findViewById(R.id.switchSounds);

        if (sharedPreferences.getBoolean("checkSounds", true)) {
            sounds.setChecked(true);
        } else {
            sounds.setChecked(false);
        }

        sounds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Sound has the same default-on pattern as the other switches, but turning it off
                // does more than clear its own key.
                if (isChecked) {
                    editor.putBoolean("checkSounds", true);
                    editor.commit();
                } else {
                    // Turning sounds off also clears the three instructor cue keys, so no spoken
                    // cue stays enabled while sound is off. Turning sounds back on does not
                    // restore them. The cue switches on screen keep their current state until the
                    // activity is created again.
                    editor.putBoolean("checkSounds", false);
                    editor.putBoolean("checkInstructorCountdown", false);
                    editor.putBoolean("checkInstructorCountdownRest", false);
                    editor.putBoolean("checkInstructorName", false);
                    editor.commit();
                }
            }

        });
        /** Sounds Switch button */


        /** Randomize Switch button */
        final SwitchCompat randomize = findViewById(R.id.switchRandomize);

        // For users without a pro flag, this switch keeps its layout state, gets no listener and
        // ignores taps, so checkRandom stays as stored.
        if (adsRemoved || allActivated) {

            if (sharedPreferences.getBoolean("checkRandom", true)) {
                randomize.setChecked(true);
            } else {
                randomize.setChecked(false);
            }

            randomize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        editor.putBoolean("checkRandom", true);
                        editor.commit();
                    } else {
                        editor.putBoolean("checkRandom", false);
                        editor.commit();
                    }
                }

            });

        }else {
            randomize.setClickable(false);
        }
        /** Randomize Switch button */


        /** Countdown Switch button */
        final SwitchCompat countdown = findViewById(R.id.switchExerciseCountdown);

        // Same gating as randomize, for checkInstructorCountdown, which the sounds switch also
        // clears when turned off.
        if (adsRemoved || allActivated){

            if (sharedPreferences.getBoolean("checkInstructorCountdown", true)) {
                countdown.setChecked(true);
            } else {
                countdown.setChecked(false);
            }

            countdown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        editor.putBoolean("checkInstructorCountdown", true);
                        editor.commit();
                    } else {
                        editor.putBoolean("checkInstructorCountdown", false);
                        editor.commit();
                    }
                }

            });
        }else {
            countdown.setClickable(false);
        }
        /** Countdown Switch button */


        /** Name Switch button */
        final SwitchCompat name = findViewById(R.id.switchExerciseName);

        // Same gating for checkInstructorName, another key cleared by turning sounds off.
        if (adsRemoved || allActivated) {

            if (sharedPreferences.getBoolean("checkInstructorName", true)) {
                name.setChecked(true);
            } else {
                name.setChecked(false);
            }

            name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        editor.putBoolean("checkInstructorName", true);
                        editor.commit();
                    } else {
                        editor.putBoolean("checkInstructorName", false);
                        editor.commit();
                    }
                }

            });
        }else {

            name.setClickable(false);
        }
        /** Name Switch button */


        /*Countdown Rest Switch button */
        final SwitchCompat countdownRest = findViewById(R.id.switchRestCountdown);

        // Same gating for checkInstructorCountdownRest, the third key cleared by turning sounds
        // off.
        if (adsRemoved || allActivated) {

            if (sharedPreferences.getBoolean("checkInstructorCountdownRest", true)) {
                countdownRest.setChecked(true);
            } else {
                countdownRest.setChecked(false);
            }

            countdownRest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        editor.putBoolean("checkInstructorCountdownRest", true);
                        editor.commit();
                    } else {
                        editor.putBoolean("checkInstructorCountdownRest", false);
                        editor.commit();
                    }
                }

            });
        }else {

            countdownRest.setClickable(false);
        }
        /* Countdown Rest Switch button */


        /** Calories Switch button */
        radioGroup1 = findViewById(R.id.radioGroup1);

        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the stored unit code; for example, tapping lbs stores
                // checkCalories = 2. An id matching neither case leaves calories unchanged, so the
                // put below still writes the last value, which is 0 if nothing has matched yet.
                switch (checkedId) {
                    case R.id.switchUnitsKg:
                        calories = 1;
                        break;
                    case R.id.switchUnitsLbs:
                        calories = 2;
                        break;
                }
                editor.putInt("checkCalories", calories);
                editor.commit();
            }
        });
        /** Calories Switch button */


        AppCompatButton rateIt = findViewById(R.id.btnRateIt);
        rateIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate It button
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market: scheme opens this package's page in the installed store app, if any.
                intent.setData(Uri.parse("market://details?id=com.brilafen.sevenminworkout"));
                // Without this catch, a device with no app for the market: scheme would throw
                // ActivityNotFoundException here and end the activity.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Settings.this, "No app here can open the store", Toast.LENGTH_LONG).show();
                }
            }
        });

        TextView title = settings.findViewById(R.id.button_contact_us);
        // Each of the views below gets the same asset font, and each line loads the asset again
        // through createFromAsset.
        title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title1 = settings.findViewById(R.id.zS9_o8_tKD);
        title1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title2 = settings.findViewById(R.id.cmr_yX_zRz);
        title2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title3 = settings.findViewById(R.id.id_4qg_SS_YRS);
        title3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title4 = settings.findViewById(R.id.id_2Fm_aR_7bG);
        title4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title9 = settings.findViewById(R.id.uvS_gP_vP3);
        title9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title10 = settings.findViewById(R.id.cRL_EV_hwN);
        title10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title11 = settings.findViewById(R.id.WvM_Fb_aF4);
        title11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        Button title12 = settings.findViewById(R.id.btnRateIt);
        title12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title13 = settings.findViewById(R.id.id_9nq_cs_ro5);
        title13.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        // The two length labels get the font here as well, and their text is rewritten later by
        // the length setters.
        TextView title14 = settings.findViewById(R.id.restLengthText);
        title14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title15 = settings.findViewById(R.id.fXl_tz_cnm);
        title15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title16 = settings.findViewById(R.id.t2G_QS_yR6);
        title16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title17 = settings.findViewById(R.id.zrg_pJ_nBF);
        title17.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title18 = settings.findViewById(R.id.exerciseLengthText);
        title18.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title19 = settings.findViewById(R.id.pU0_fo_ctC);
        title19.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title20 = settings.findViewById(R.id.LRJ_gR_vKu);
        title20.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

        TextView title21 = settings.findViewById(R.id.t1U_wg_VWY);
        title21.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf"));

    }

    /**
     * There is no upper bound: each call adds one second, so 30 becomes 31, and the label and key
     * are updated at once. The View argument is not used.
     */
    public void moreExercise(View view){

        stepExercises++;
        setExerciseLength(stepExercises);

    }

    public void lessExercise(View view){

        // It stops at 1 second, since a phase of 0 or less would end at once.
        if (stepExercises > 1) {
            // At the floor of 1 the value stays 1, but the call below still rewrites the label and
            // key with that same value.
            stepExercises--;
        }
        setExerciseLength(stepExercises);

    }

    /**
     * The parameter shadows the field, so callers pass the field after changing it. This method
     * also replaces the shared editor field with a fresh editor on the same file before committing
     * the new stepExercises value.
     */
    private void setExerciseLength(int stepExercises){
        TextView exerciseLengthText = findViewById(R.id.exerciseLengthText);
        exerciseLengthText.setText("EXERCISE TIME (" + stepExercises + " sec)");

        //saving data
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt("stepExercises", stepExercises);
        editor.commit();

    }

    public void moreRest(View view){

        // Starting from the default of 10, one call gives 11, which is shown as "REST TIME (11
        // sec)" and committed under stepRest.
        stepRest++;
        setRestLength(stepRest);

    }

    public void lessRest(View view){

        // The floor is 1 second, as in lessExercise: 2 becomes 1, and further calls keep it at 1
        // while still rewriting the label and key.
        if (stepRest > 1) {
            stepRest--;
        }
        setRestLength(stepRest);

    }

    /**
     * Same as setExerciseLength(), but for the rest label and the stepRest key.
     */
    private void setRestLength(int stepRest){
        TextView restLengthText = findViewById(R.id.restLengthText);
        restLengthText.setText("REST TIME (" + stepRest + " sec)");

        //saving data
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt("stepRest", stepRest);
        editor.commit();
    }

}
