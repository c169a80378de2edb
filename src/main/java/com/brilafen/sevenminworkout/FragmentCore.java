/*
 * Builds the core-workout screen and locks it behind two preference flags that are read once, when
 * the view is inflated. If "checkCore" or "allActivated" is true, the start button opens
 * MessageReady with workout ID "2" and each of the ten exercise buttons opens MessageHelp with
 * that exercise's instruction text and video string. Otherwise the start button is relabelled to
 * lead to Store, and every exercise button raises a locked-workout dialog that also offers Store.
 * The Store and Settings buttons work the same in both states. The flags are captured as final
 * locals, so an unlock made elsewhere only shows once this view is inflated again.
 */
package com.brilafen.sevenminworkout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

/**
 * Fragment shown for the core workout tab; all of its wiring happens inside onCreateView, and
 * showAlertDialog is the only other method.
 */
public class FragmentCore extends Fragment {
    /**
     * Name of the shared preferences file; FragmentFullBody and Home use the same name, so all
     * three screens read and write one store.
     */
    public static final String MY_PREFS_NAME = "AIS7MIN";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        //only build and wire up the view when none exists yet
        if (getView() == null) {

            // Inflated with attachToRoot false because the fragment manager attaches the returned
            // view to the container itself.
            View myInflatedView = inflater.inflate(R.layout.fragment_core, container, false);

            // Retrieving the app's private SharedPreferences.
            SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            // Retrieving data from SharedPreferences object.
            final boolean checkCore = prefs.getBoolean("checkCore", false);
            // Both flags default to false, so a preferences file without these keys leaves the
            // workout locked.
            final boolean allActivated = prefs.getBoolean("allActivated", false);



            /*####################
            Start Workout Button
            ####################*/

            if (checkCore || allActivated) {

                //Workout is activated, proceed to workout
                AppCompatButton button = myInflatedView.findViewById(R.id.start_workout);
                // Unlocked path: starts the guided workout directly.
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Launch starting workout screen
                        Intent i = new Intent(getActivity(), MessageReady.class);
                        // The workout is identified by a String extra rather than an int; this
                        // screen sends "2", while the full-body screen sends "0".
                        i.putExtra("workoutID", "2");
                        startActivity(i);
                    }
                });

            }
            else {
                //Workout is locked, button leads to the store

                AppCompatButton button = myInflatedView.findViewById(R.id.start_workout);
                // Replaces the layout's button text with a literal price label, and only in the
                // locked state; the unlocked state keeps the layout's own label.
                button.setText("UNLOCK - $0.99");
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Launch Store
                        Intent i = new Intent(getActivity(), Store.class);
                        // Started through the host activity, so this needs getActivity() to be
                        // non-null when the click arrives.
                        getActivity().startActivity(i);
                    }
                });

            }



            /*############
            Get Pro Button
            ############*/

            AppCompatButton button_getpro = myInflatedView.findViewById(R.id.core_getpro);
            // The Store button is wired whatever the lock state, so it can be used even after the
            // workout is unlocked.
            button_getpro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //Go to Store
                    Intent in = new Intent(getActivity(), Store.class);
                    getActivity().startActivity(in);
                }
            });


            /*############
            Settings Button
            ############*/

            AppCompatButton button_more = myInflatedView.findViewById(R.id.core_settings);
            // Settings is reachable in both lock states.
            button_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //Go to Settings Screen
                    Intent in = new Intent(getActivity(), Settings.class);
                    getActivity().startActivity(in);
                }
            });


            /*############
            Exercises Button
            ############*/

            AppCompatButton button1 = myInflatedView.findViewById(R.id.btn_ex1);
            // Every exercise button from here to the end follows one pattern: if unlocked, open
            // MessageHelp with a text and video string pair; if locked, show the upgrade dialog.
            button1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Tests the flags captured at inflation, not fresh preferences, so a purchase
                    // made while this view exists does not unlock the button.
                    if (checkCore || allActivated) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        // The "EXE_Text" and "Video_URL" extras must come from a matching resource
                        // pair, or the help screen shows one exercise's text with another's video.
                        i.putExtra("EXE_Text", getString(R.string.side_to_side_hop_text));
                        i.putExtra("Video_URL", getString(R.string.side_to_side_hop_video));
                        startActivity(i);
                    } else {
                        //Alert to offer upgrade to access full Core workout module
                        showAlertDialog();
                    }
                }
            });

            AppCompatButton button2 = myInflatedView.findViewById(R.id.btn_ex2);
            button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkCore || allActivated) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.one_leg_squat_on_chair_text));
                        i.putExtra("Video_URL", getString(R.string.one_leg_squat_on_chair_video));
                        startActivity(i);
                    } else {
                        //Alert to offer upgrade to access full Core workout module
                        showAlertDialog();
                    }
                }
            });

            AppCompatButton button3 = myInflatedView.findViewById(R.id.btn_ex3);
            button3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkCore || allActivated) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        // The push-up resources are the same ones the full-body screen uses for
                        // its sixth button, so editing them changes both screens.
                        i.putExtra("EXE_Text", getString(R.string.push_up_text));
                        i.putExtra("Video_URL", getString(R.string.push_up_video));
                        startActivity(i);
                    } else {
                        //Alert to offer upgrade to access full Core workout module
                        showAlertDialog();
                    }
                }
            });

            AppCompatButton button4 = myInflatedView.findViewById(R.id.btn_ex4);
            button4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkCore || allActivated) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.bird_dog_text));
                        i.putExtra("Video_URL", getString(R.string.bird_dog_video));
                        // Launched through the fragment's own startActivity, unlike the Store
                        // launches, which go through the host activity.
                        startActivity(i);
                    } else {
                        //Alert to offer upgrade to access full Core workout module
                        showAlertDialog();
                    }
                }
            });

            AppCompatButton button5 = myInflatedView.findViewById(R.id.btn_ex5);
            button5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkCore || allActivated) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.mountain_climbers_text));
                        i.putExtra("Video_URL", getString(R.string.mountain_climbers_video));
                        startActivity(i);
                    } else {
                        //Alert to offer upgrade to access full Core workout module
                        showAlertDialog();
                    }
                }
            });

            AppCompatButton button6 = myInflatedView.findViewById(R.id.btn_ex6);
            button6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkCore || allActivated) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.lunge_with_rotation_text));
                        i.putExtra("Video_URL", getString(R.string.lunge_with_rotation_video));
                        // Same gating as the other exercise buttons; only the resource pair
                        // differs.
                        startActivity(i);
                    } else {
                        //Alert to offer upgrade to access full Core workout module
                        showAlertDialog();
                    }
                }
            });

            AppCompatButton button7 = myInflatedView.findViewById(R.id.btn_ex7);
            button7.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkCore || allActivated) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.one_leg_triceps_dip_on_chair_text));
                        i.putExtra("Video_URL", getString(R.string.one_leg_triceps_dip_on_chair_video));
                        startActivity(i);
                    } else {
                        //Alert to offer upgrade to access full Core workout module
                        showAlertDialog();
                    }
                }
            });

            AppCompatButton button8 = myInflatedView.findViewById(R.id.btn_ex8);
            button8.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkCore || allActivated) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.one_leg_bridge_text));
                        i.putExtra("Video_URL", getString(R.string.one_leg_bridge_video));
                        startActivity(i);
                    } else {
                        //Alert to offer upgrade to access full Core workout module
                        showAlertDialog();
                    }
                }
            });

            AppCompatButton button9 = myInflatedView.findViewById(R.id.btn_ex9);
            button9.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkCore || allActivated) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.bicycle_crunch_text));
                        i.putExtra("Video_URL", getString(R.string.bicycle_crunch_video));
                        // Same gating as the other exercise buttons; only the resource pair
                        // differs.
                        startActivity(i);
                    } else {
                        //Alert to offer upgrade to access full Core workout module
                        showAlertDialog();
                    }
                }
            });

            AppCompatButton button10 = myInflatedView.findViewById(R.id.btn_ex10);
            button10.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkCore || allActivated) {
                        //Proceed to activate exercise
                        Intent i = new Intent(getActivity(), MessageHelp.class);
                        i.putExtra("EXE_Text", getString(R.string.side_plank_text));
                        i.putExtra("Video_URL", getString(R.string.side_plank_video));
                        startActivity(i);
                    } else {
                        //Alert to offer upgrade to access full Core workout module
                        showAlertDialog();
                    }
                }
            });

            // Only the view returned here carries the listeners wired above.
            return myInflatedView;
        }

        // Reached only when the fragment already has a view; the fresh layout returned here has no
        // click listeners, locked label or gating.
        return inflater.inflate(R.layout.fragment_core, container, false);
    }


    /**
     * Builds and shows a new dialog on each call; every locked exercise button calls this, so
     * repeated taps create separate dialogs.
     */
    private void showAlertDialog() {


        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the back key and taps outside do not close it; only its two buttons
        // end it.
        dlgAlert.setCancelable(false);
        dlgAlert.setTitle("Core Workout Locked");
        dlgAlert.setMessage("Would you like to upgrade and unlock this workout?");
        dlgAlert.setIcon(R.drawable.icon_alert);
        // The positive button opens Store through the host activity; AlertDialog closes itself
        // after any of its buttons is pressed.
        dlgAlert.setPositiveButton("Yes Please", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //go to the store
                Intent i = new Intent(getActivity(), Store.class);
                getActivity().startActivity(i);
            }
        });
        // The negative button only closes the dialog, leaving the screen still locked.
        dlgAlert.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //dismiss the dialog
                dialog.cancel();
            }
        });
        // show() creates and displays the dialog in one step; the builder was made from
        // getActivity(), so the fragment must still be attached.
        dlgAlert.show();
    }

}
