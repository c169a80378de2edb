/*
 * Builds the butt workout screen as a fragment. It inflates the layout, reads two purchase flags
 * once from the shared preferences file, and wires every button according to those flags. When
 * either flag is true, the start button opens MessageReady with a workout ID, and each of the ten
 * exercise buttons opens MessageHelp with that exercise's text and video string resources. When
 * both flags are false, the start button is relabelled and opens Store, and each exercise button
 * calls showAlertDialog instead, whose positive button also leads to Store. The Get Pro and
 * Settings buttons act the same whatever the flags hold.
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
 * Holds no per-view instance fields; the state a view needs lives in final locals of onCreateView
 * that the anonymous click listeners capture.
 */
public class FragmentButt extends Fragment {
    /**
     * Name of the preferences file read in onCreateView; FragmentCardio declares the same value,
     * so both fragments read the shared allActivated flag from one file.
     */
    public static final String MY_PREFS_NAME = "AIS7MIN";

    /**
     * Public no-argument constructor kept empty because the Fragment framework uses it to recreate
     * the fragment, for example after a configuration change.
     */
    public FragmentButt() {
    }

    /**
     * This method will display the dialog window offering to unlock the workout
     */
    private void showAlertDialog() {
        // The hosting activity is the dialog context, so this is only meaningful while the
        // fragment is attached; every locked exercise tap builds and shows a new dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Being non-cancelable, the dialog ignores back presses and outside touches and closes
        // only through one of its two buttons.
        builder.setCancelable(false);
        builder.setTitle("Butt Workout Locked");
        builder.setMessage("Would you like to upgrade and unlock this workout?");
        builder.setIcon(R.drawable.icon_alert);
        // AlertDialog dismisses itself after a button click, so this handler only has to start
        // Store.
        builder.setPositiveButton("Yes Please", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), Store.class);
                getActivity().startActivity(intent);
            }
        });
        // Cancelling just closes the dialog and leaves the user on this workout screen without
        // navigating anywhere.
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // show() creates the dialog from the builder settings above and displays it in one step.
        builder.show();
    }

    /**
     * This method will check the preferences and open the correct workout message depending
     * on if the user has purchased the workout or not
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getView() is non-null only when an earlier view of this fragment still exists; in that
        // case a fresh layout is returned without reading preferences or attaching any click
        // listeners, so its buttons have no handlers.
        if (getView() != null) {
            return inflater.inflate(R.layout.fragment_butt, container, false);
        }

        // Final so the anonymous listeners can reach it; every findViewById below looks its button
        // up inside this inflated view.
        final View view = inflater.inflate(R.layout.fragment_butt, container, false);

        // The flags are read only here and captured by the listeners, so a purchase made in Store
        // shows up only after onCreateView runs again and builds a new view.
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Both keys default to false when absent, so a fresh install starts locked; either flag
        // alone unlocks, e.g. checkButt false with allActivated true takes the unlocked branch.
        final boolean checkButt = prefs.getBoolean("checkButt", false);
        final boolean allActivated = prefs.getBoolean("allActivated", false);

        // this will check if the user has purchased Butt
        if (checkButt || allActivated) {
            AppCompatButton btn_Start = view.findViewById(R.id.start_workout);
            btn_Start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MessageReady.class);
                    // The workout ID travels as a String extra, not an int; FragmentCardio sends
                    // "3" through the same key.
                    intent.putExtra("workoutID", "4");
                    startActivity(intent);
                }
            });
        } else {
            AppCompatButton btn_Start = view.findViewById(R.id.start_workout);
            // Only the locked branch changes the label; the unlocked branch keeps whatever text
            // the layout gives the button.
            btn_Start.setText("UNLOCK - $0.99");
            btn_Start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The locked start button goes straight to Store, skipping the confirmation
                    // dialog that the locked exercise buttons show.
                    Intent intent = new Intent(getActivity(), Store.class);
                    getActivity().startActivity(intent);
                }
            });
        }

        // this will send the user to the Pro Store screen
        AppCompatButton btn_GetPro = view.findViewById(R.id.butt_getpro);
        // Opens Store whatever the purchase flags hold, so it is reachable even after unlocking.
        btn_GetPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Store.class);
                getActivity().startActivity(intent);
            }
        });

        // this will send the user to the Settings screen
        AppCompatButton btn_Settings = view.findViewById(R.id.butt_settings);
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
                // Inverse of the start-button test: the dialog appears only when both flags are
                // false, and any true flag opens help. The nine listeners below repeat this check
                // with the same captured values.
                if (!checkButt && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    // Text and video URL are resolved from string resources at tap time and sent
                    // under the keys EXE_Text and Video_URL; the listeners below differ only in
                    // which resource pair they pass.
                    intent.putExtra("EXE_Text", getString(R.string.side_to_side_hop_text));
                    intent.putExtra("Video_URL", getString(R.string.side_to_side_hop_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex 2
        AppCompatButton btn_Ex2 = view.findViewById(R.id.btn_ex2);
        btn_Ex2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkButt && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.one_leg_squat_on_chair_text));
                    intent.putExtra("Video_URL", getString(R.string.one_leg_squat_on_chair_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex 3
        AppCompatButton btn_Ex3 = view.findViewById(R.id.btn_ex3);
        btn_Ex3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkButt && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.bodyweight_squat_text));
                    intent.putExtra("Video_URL", getString(R.string.bodyweight_squat_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex 4
        AppCompatButton btn_Ex4 = view.findViewById(R.id.btn_ex4);
        btn_Ex4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkButt && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    // The side lunge resource pair is also used by the sixth exercise of
                    // FragmentCardio.
                    intent.putExtra("EXE_Text", getString(R.string.side_lunge_text));
                    intent.putExtra("Video_URL", getString(R.string.side_lunge_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex 5
        AppCompatButton btn_Ex5 = view.findViewById(R.id.btn_ex5);
        btn_Ex5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkButt && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    // The same squat resources are passed by the second exercise of
                    // FragmentCardio.
                    intent.putExtra("EXE_Text", getString(R.string.squat_text));
                    intent.putExtra("Video_URL", getString(R.string.squat_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex 6
        AppCompatButton btn_Ex6 = view.findViewById(R.id.btn_ex6);
        btn_Ex6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkButt && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.bodyweight_power_squat_text));
                    intent.putExtra("Video_URL", getString(R.string.bodyweight_power_squat_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex7
        AppCompatButton btn_Ex7 = view.findViewById(R.id.btn_ex7);
        btn_Ex7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkButt && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    // The lunges resource pair also backs the tenth exercise of FragmentCardio.
                    intent.putExtra("EXE_Text", getString(R.string.lunges_text));
                    intent.putExtra("Video_URL", getString(R.string.lunges_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex8
        AppCompatButton btn_Ex8 = view.findViewById(R.id.btn_ex8);
        btn_Ex8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkButt && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.plyo_split_squat_text));
                    intent.putExtra("Video_URL", getString(R.string.plyo_split_squat_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex9
        AppCompatButton btn_Ex9 = view.findViewById(R.id.btn_ex9);
        btn_Ex9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkButt && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.one_leg_bridge_text));
                    intent.putExtra("Video_URL", getString(R.string.one_leg_bridge_video));
                    startActivity(intent);
                }
            }
        });

        // this will send the user to the Help screen for Ex10
        AppCompatButton btn_Ex10 = view.findViewById(R.id.btn_ex10);
        btn_Ex10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkButt && !allActivated) {
                    showAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), MessageHelp.class);
                    intent.putExtra("EXE_Text", getString(R.string.lunge_with_rotation_text));
                    intent.putExtra("Video_URL", getString(R.string.lunge_with_rotation_video));
                    startActivity(intent);
                }
            }
        });
        // inflate was called with attachToRoot false, so the framework adds this returned view to
        // the container itself.
        return view;
    }
}
