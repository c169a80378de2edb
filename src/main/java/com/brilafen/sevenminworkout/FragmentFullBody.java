/*
 * Builds the full-body workout screen, which has no lock, so every button works on first tap. The
 * start button opens MessageReady with workout ID "0". Each of the ten exercise buttons opens
 * MessageHelp with that exercise's instruction text and video string resources. The Store and
 * Settings buttons are started through the host activity. All wiring happens once in onCreateView,
 * on the freshly inflated view, and only that returned view carries the listeners.
 */
package com.brilafen.sevenminworkout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

/**
 * Fragment for the full-body workout tab; unlike FragmentCore it reads no flag before wiring its
 * buttons.
 */
public class FragmentFullBody extends Fragment {
    boolean exitApp = false;
    /**
     * Same preferences file name as FragmentCore and Home, so the flags read here are the ones
     * those screens write.
     */
    public static final String MY_PREFS_NAME = "AIS7MIN";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        //only build and wire up the view when none exists yet
        if (getView() == null) {

            // Inflated without attaching, since the fragment manager adds the returned view to the
            // container.
            View myInflatedView = inflater.inflate(R.layout.fragment_full_body, container, false);


            // Retrieving the app's private SharedPreferences.
            SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            // Retrieving data from SharedPreferences object.
            final boolean adsRemoved = prefs.getBoolean("adsRemoved", false);
            // Both flags default to false when the keys are missing.
            final boolean allActivated = prefs.getBoolean("allActivated", false);


            /*############
             Start Workout Button
             ############*/

            AppCompatButton start_workout = myInflatedView.findViewById(R.id.start_workout);
            // The start button opens the workout without any unlock check.
            start_workout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    //Proceed to workout
                    Intent i = new Intent(getActivity(), MessageReady.class);
                    // Workout ID sent as a String extra; "0" here, while the core screen sends
                    // "2".
                    i.putExtra("workoutID", "0");
                    startActivity(i);

                }
            });


            /*############
            Get Pro Button
            ############*/

            AppCompatButton button_more = myInflatedView.findViewById(R.id.full_body_getpro);
            // The Store button is shown and wired even though this workout needs no unlock.
            button_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //Go to unlock store
                    Intent i = new Intent(getActivity(), Store.class);
                    // Launched through the host activity, so a click that arrives after detach
                    // would find getActivity() null.
                    getActivity().startActivity(i);
                }
            });



            /*############
            Settings Button
            ############*/

            AppCompatButton button_settings = myInflatedView.findViewById(R.id.full_body_settings);
            // Settings opens the same screen as the Settings buttons on the core and home screens.
            button_settings.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    //Go to Settings Screen
                    Intent in = new Intent(getActivity(), Settings.class);
                    getActivity().startActivity(in);
                }
            });




            /*############
            Exercise  buttons
            ############*/



                AppCompatButton button1 = myInflatedView.findViewById(R.id.btn_ex1);
                // Each exercise button below opens MessageHelp with one resource pair, "EXE_Text"
                // for instructions and "Video_URL" for the video string; the strings are resolved
                // at click time.
                button1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.jumping_jack_text));
                        i.putExtra("Video_URL", getString(R.string.jumping_jack_video));
                        // Uses the fragment's startActivity, unlike the Store and Settings
                        // launches, which go through the host activity.
                        startActivity(i);
                    }
                });

                AppCompatButton button2 = myInflatedView.findViewById(R.id.btn_ex2);
                button2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.wall_sit_text));
                        i.putExtra("Video_URL", getString(R.string.wall_sit_video));
                        startActivity(i);
                    }
                });

                AppCompatButton button3 = myInflatedView.findViewById(R.id.btn_ex3);
                button3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.squat_text));
                        i.putExtra("Video_URL", getString(R.string.squat_video));
                        startActivity(i);
                    }
                });

                AppCompatButton button4 = myInflatedView.findViewById(R.id.btn_ex4);
                button4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.abdominal_crunch_text));
                        i.putExtra("Video_URL", getString(R.string.abdominal_crunch_video));
                        startActivity(i);
                    }
                });

                AppCompatButton button5 = myInflatedView.findViewById(R.id.btn_ex5);
                button5.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.step_ups_onto_a_chair_text));
                        i.putExtra("Video_URL", getString(R.string.step_ups_onto_a_chair_video));
                        startActivity(i);
                    }
                });

                AppCompatButton button6 = myInflatedView.findViewById(R.id.btn_ex6);
                button6.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        // These push-up resources are shared with the core screen's third button.
                        i.putExtra("EXE_Text", getString(R.string.push_up_text));
                        i.putExtra("Video_URL", getString(R.string.push_up_video));
                        startActivity(i);
                    }
                });

                AppCompatButton button7 = myInflatedView.findViewById(R.id.btn_ex7);
                button7.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.triceps_dips_on_a_chair_text));
                        i.putExtra("Video_URL", getString(R.string.triceps_dips_on_a_chair_video));
                        startActivity(i);
                    }
                });

                AppCompatButton button8 = myInflatedView.findViewById(R.id.btn_ex8);
                button8.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.plank_text));
                        i.putExtra("Video_URL", getString(R.string.plank_video));
                        // Text and video keys must be named from the same exercise so the help
                        // screen shows a matching pair.
                        startActivity(i);
                    }
                });

                AppCompatButton button9 = myInflatedView.findViewById(R.id.btn_ex9);
                button9.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.high_knees_running_in_place_text));
                        i.putExtra("Video_URL", getString(R.string.high_knees_running_in_place_video));
                        startActivity(i);
                    }
                });

                AppCompatButton button10 = myInflatedView.findViewById(R.id.btn_ex10);
                button10.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.lunges_text));
                        i.putExtra("Video_URL", getString(R.string.lunges_video));
                        // The last of the ten exercise buttons; the layout has btn_ex1 to
                        // btn_ex10, matching the core screen's IDs.
                        startActivity(i);
                    }
                });

                // Returns the wired view; the fallback after this block inflates a plain layout
                // without listeners.
                return myInflatedView;
            }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_full_body, container, false);
    }
}
