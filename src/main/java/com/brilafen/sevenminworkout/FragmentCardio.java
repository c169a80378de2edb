/*
 * Builds the cardio workout screen with the same structure as the butt screen, but it gates on its
 * own purchase flag and shows its own exercises. Once per created view, it reads checkCardio and
 * allActivated from the shared preferences file. It then wires the start button, ten exercise help
 * buttons, a Get Pro button and a Settings button. If either flag is true, the start button opens
 * MessageReady and the exercise buttons open MessageHelp with resource text and video. Otherwise,
 * the start button is relabelled and sends the user to Store, and each exercise button opens the
 * locked dialog from showAlertDialog, which can lead to Store.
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
 * No per-view instance fields; the listeners rely on final local copies of the flags and view that
 * onCreateView captures.
 */
public class FragmentCardio extends Fragment {
    /**
     * Same file name as FragmentButt uses, so allActivated is one flag shared by both screens
     * while checkCardio belongs to this one alone.
     */
    public static final String MY_PREFS_NAME = "AIS7MIN";

    /**
     * Empty public constructor that the Fragment framework needs to re-instantiate the fragment.
     */
    public FragmentCardio() {
    }

    /**
     * This method will display the dialog window offering to unlock the workout
     */
    private void showAlertDialog() {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With cancelling off, back presses and outside touches leave the dialog open until the
        // user picks one of its buttons.
        builder.setCancelable(false);
        builder.setTitle("Cardio Workout Locked");
        builder.setMessage("Would you like to upgrade and unlock this workout?");
        builder.setIcon(R.drawable.icon_alert);
        // Accepting opens Store; the dialog closes on its own after the click, so no dismiss call
        // is needed.
        builder.setPositiveButton("Yes Please", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), Store.class);
                getActivity().startActivity(intent);
            }
        });
        // Declining only cancels the dialog, and the user stays on the cardio screen.
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // show the alert
        builder.show();
    }

    /**
     * This method will check the preferences and open the correct workout message depending
     * on if the user has purchased the workout or not
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a previous view of this fragment still exists, a bare layout is returned at once,
        // with no preference read and no listeners attached.
        if (getView() != null) {
            return inflater.inflate(R.layout.fragment_cardio, container, false);
        }

        // Kept final so the listeners can capture it; all button lookups below search inside this
        // inflated hierarchy.
        final View view = inflater.inflate(R.layout.fragment_cardio, container, false);

        // Read once per created view; the boolean copies do not change when a purchase completes
        // in Store, so the buttons keep their current state until a new view is built.
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, so the screen is locked by default; checkCardio false with
        // allActivated true still counts as unlocked.
        final boolean checkCardio = prefs.getBoolean("checkCardio", false);
        final boolean allActivated = prefs.getBoolean("allActivated", false);

        // this will check if the user has purchased Cardio
        if (checkCardio || allActivated) {
            AppCompatButton btn_Start = view.findViewById(R.id.start_workout);
            btn_Start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MessageReady.class);
                    // Sent as the String "3" under workoutID; FragmentButt uses the same key with
                    // "4".
                    intent.putExtra("workoutID", "3");
                    startActivity(intent);
                }
            });
        } else {
            AppCompatButton btn_Start = view.findViewById(R.id.start_workout);
            // The unlocked path never sets text, so the layout's own label is shown only when the
            // workout is available.
            btn_Start.setText("UNLOCK - $0.99");
            btn_Start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), Store.class);
                    // The locked start button opens Store directly, with no confirmation dialog.
                    getActivity().startActivity(intent);
                }
            });
        }

        // this will send the user to the Pro Store screen
        AppCompatButton btn_GetPro = view.findViewById(R.id.cardio_getpro);
        // Available in both locked and unlocked states because it ignores the flags.
        btn_GetPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Store.class);
                getActivity().startActivity(intent);
            }
        });

        // this will send the user to the Settings screen
        AppCompatButton btn_Settings = view.findViewById(R.id.cardio_settings);
        // Settings opens the same way regardless of purchase state.
        btn_Settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Settings.class);
                getActivity().startActivity(intent);
            }
        });

        // this will send the user to the Help screen for Ex 1
        AppCompatButton btn_Ex1 = view.findViewById(R.id.btn_ex1);
        btn_Ex1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags must be false for the locked dialog to appear; this same captured
                // test repeats in each of the ten exercise listeners.
                if (!checkCardio && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    // Resource strings are fetched with getString when tapped and sent as EXE_Text
                    // and Video_URL; the other nine listeners change only the resource pair.
                    intent.putExtra("EXE_Text", getString(R.string.high_knees_running_in_place_text));
                    intent.putExtra("Video_URL", getString(R.string.high_knees_running_in_place_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex 2
        AppCompatButton btn_Ex2 = view.findViewById(R.id.btn_ex2);
        btn_Ex2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkCardio && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    // The squat resource pair is shared with the fifth exercise of FragmentButt.
                    intent.putExtra("EXE_Text", getString(R.string.squat_text));
                    intent.putExtra("Video_URL", getString(R.string.squat_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex 3
        AppCompatButton btn_Ex3 = view.findViewById(R.id.btn_ex3);
        btn_Ex3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkCardio && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.staggered_push_up_text));
                    intent.putExtra("Video_URL", getString(R.string.staggered_push_up_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex 4
        AppCompatButton btn_Ex4 = view.findViewById(R.id.btn_ex4);
        btn_Ex4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkCardio && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.abdominal_crunch_text));
                    intent.putExtra("Video_URL", getString(R.string.abdominal_crunch_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex 5
        AppCompatButton btn_Ex5 = view.findViewById(R.id.btn_ex5);
        btn_Ex5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkCardio && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.mountain_climbers_text));
                    intent.putExtra("Video_URL", getString(R.string.mountain_climbers_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex 6
        AppCompatButton btn_Ex6 = view.findViewById(R.id.btn_ex6);
        btn_Ex6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkCardio && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    // The side lunge pair is shared with the fourth exercise of FragmentButt.
                    intent.putExtra("EXE_Text", getString(R.string.side_lunge_text));
                    intent.putExtra("Video_URL", getString(R.string.side_lunge_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex7
        AppCompatButton btn_Ex7 = view.findViewById(R.id.btn_ex7);
        btn_Ex7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkCardio && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    // Like every listener here, this opens help only when at least one captured
                    // flag is true.
                    intent.putExtra("EXE_Text", getString(R.string.triceps_dips_on_a_chair_text));
                    intent.putExtra("Video_URL", getString(R.string.triceps_dips_on_a_chair_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex8
        AppCompatButton btn_Ex8 = view.findViewById(R.id.btn_ex8);
        btn_Ex8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkCardio && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.burpees_text));
                    intent.putExtra("Video_URL", getString(R.string.burpees_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex9
        AppCompatButton btn_Ex9 = view.findViewById(R.id.btn_ex9);
        btn_Ex9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkCardio && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.side_to_side_shuffle_text));
                    intent.putExtra("Video_URL", getString(R.string.side_to_side_shuffle_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex10
        AppCompatButton btn_Ex10 = view.findViewById(R.id.btn_ex10);
        btn_Ex10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkCardio && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    // The lunges pair is shared with the seventh exercise of FragmentButt.
                    intent.putExtra("EXE_Text", getString(R.string.lunges_text));
                    intent.putExtra("Video_URL", getString(R.string.lunges_video));
                    startActivity(intent);
                }
            }
        });
        // The view is returned unattached because inflate used attachToRoot false, leaving
        // placement in the container to the framework.
        return view;
    }
}
