/*
 * Builds a screen from the fragment_alternative layout and turns each of its buttons into the
 * launch of another activity. On view creation it wires a start button that opens MessageReady for
 * workout "1", two buttons for the Store and Settings screens, and ten exercise buttons that each
 * open MessageHelp with a text and a video string from resources. The fragment keeps no state of
 * its own; everything a target screen needs travels as intent extras.
 */
package com.brilafen.sevenminworkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

public class FragmentAlternative extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getView() stays null until onCreateView has returned a view, so a fresh call takes this
        // branch and wires the listeners.
        if (getView() == null) {
            View view = inflater.inflate(R.layout.fragment_alternative, container, false);
            // Each findViewById here expects the id to exist in fragment_alternative; a missing id
            // gives null, and the setOnClickListener call that follows throws.
            AppCompatButton startworkoutbtn = view.findViewById(R.id.start_workout);
            startworkoutbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent startnow = new Intent(getActivity(), MessageReady.class);
                    // The workout id travels as the String "1", not an int, so it is read back
                    // with getStringExtra rather than getIntExtra.
                    startnow.putExtra("workoutID", "1");
                    startActivity(startnow);

                }

            });
            AppCompatButton getproalert = view.findViewById(R.id.alternative_getpro);
            getproalert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myintent = new Intent(getActivity(), Store.class);
                    // Launched through the host activity, so this relies on the fragment being
                    // attached when the click arrives.
                    getActivity().startActivity(myintent);
                }
            });
            AppCompatButton myChoices = view.findViewById(R.id.alternative_settings);
            myChoices.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Same pattern for the Settings screen, started through the host activity
                    // rather than the fragment's own startActivity.
                    Intent myintent = new Intent(getActivity(), Settings.class);
                    getActivity().startActivity(myintent);
                }
            });
            //////////////////EX1
            AppCompatButton bt1 = view.findViewById(R.id.btn_ex1);
            // Each of the ten exercise buttons follows one pattern: open MessageHelp with EXE_Text
            // holding the exercise text and Video_URL the matching video string. Both are looked
            // up by resource id at click time, so the strings for the current configuration are
            // used.
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myhelpmessage = new Intent(getActivity(), MessageHelp.class);
                    // The _text and _video resources come in pairs per exercise; changing one name
                    // here alone would pair a text with the wrong video.
                    myhelpmessage.putExtra("EXE_Text", getString(R.string.step_ups_onto_a_chair_text));
                    myhelpmessage.putExtra("Video_URL", getString(R.string.step_ups_onto_a_chair_video));
                    startActivity(myhelpmessage);
                }
            });
            //////////////////EX2
            AppCompatButton bt2 = view.findViewById(R.id.btn_ex2);
            // Squat help; the keys EXE_Text and Video_URL must match, for all ten buttons, the
            // names the receiving screen reads.
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myhelpmessage = new Intent(getActivity(), MessageHelp.class);
                    myhelpmessage.putExtra("EXE_Text", getString(R.string.squat_text));
                    myhelpmessage.putExtra("Video_URL", getString(R.string.squat_video));
                    startActivity(myhelpmessage);
                }
            });
            //////////////////EX3
            AppCompatButton bt3 = view.findViewById(R.id.btn_ex3);
            // Lunges help, wired like the squat button above.
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myhelpmessage = new Intent(getActivity(), MessageHelp.class);
                    myhelpmessage.putExtra("EXE_Text", getString(R.string.lunges_text));
                    myhelpmessage.putExtra("Video_URL", getString(R.string.lunges_video));
                    startActivity(myhelpmessage);
                }
            });
            //////////////////EX4
            AppCompatButton bt4 = view.findViewById(R.id.btn_ex4);
            // Bird dog help; only the two resource ids differ from the other exercise buttons.
            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myhelpmessage = new Intent(getActivity(), MessageHelp.class);
                    myhelpmessage.putExtra("EXE_Text", getString(R.string.bird_dog_text));
                    myhelpmessage.putExtra("Video_URL", getString(R.string.bird_dog_video));
                    startActivity(myhelpmessage);
                }
            });
            //////////////////EX5
            AppCompatButton bt5 = view.findViewById(R.id.btn_ex5);
            // Push-up help, kept separate from the staggered push-up button further down, which
            // uses its own pair of resources.
            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myhelpmessage = new Intent(getActivity(), MessageHelp.class);
                    myhelpmessage.putExtra("EXE_Text", getString(R.string.push_up_text));
                    myhelpmessage.putExtra("Video_URL", getString(R.string.push_up_video));
                    startActivity(myhelpmessage);
                }
            });
            //////////////////EX6
            AppCompatButton bt6 = view.findViewById(R.id.btn_ex6);
            // Triceps dips help, using the chair-dip resource pair.
            bt6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myhelpmessage = new Intent(getActivity(), MessageHelp.class);
                    myhelpmessage.putExtra("EXE_Text", getString(R.string.triceps_dips_on_a_chair_text));
                    myhelpmessage.putExtra("Video_URL", getString(R.string.triceps_dips_on_a_chair_video));
                    startActivity(myhelpmessage);
                }
            });
            //////////////////EX7
            AppCompatButton bt7 = view.findViewById(R.id.btn_ex7);
            // Abdominal crunch help.
            bt7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myhelpmessage = new Intent(getActivity(), MessageHelp.class);
                    myhelpmessage.putExtra("EXE_Text", getString(R.string.abdominal_crunch_text));
                    myhelpmessage.putExtra("Video_URL", getString(R.string.abdominal_crunch_video));
                    startActivity(myhelpmessage);
                }
            });
            //////////////////EX8
            AppCompatButton bt8 = view.findViewById(R.id.btn_ex8);
            // Wall sit help.
            bt8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myhelpmessage = new Intent(getActivity(), MessageHelp.class);
                    myhelpmessage.putExtra("EXE_Text", getString(R.string.wall_sit_text));
                    myhelpmessage.putExtra("Video_URL", getString(R.string.wall_sit_video));
                    startActivity(myhelpmessage);
                }
            });
            //////////////////EX9
            AppCompatButton bt9 = view.findViewById(R.id.btn_ex9);
            bt9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myhelpmessage = new Intent(getActivity(), MessageHelp.class);
                    myhelpmessage.putExtra("EXE_Text", getString(R.string.staggered_push_up_text));
                    myhelpmessage.putExtra("Video_URL", getString(R.string.staggered_push_up_video));
                    startActivity(myhelpmessage);
                }
            });
            //////////////////EX10
            AppCompatButton bt10 = view.findViewById(R.id.btn_ex10);
            // Bodyweight squat help, separate from the squat button and with its own resource
            // pair.
            bt10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myhelpmessage = new Intent(getActivity(), MessageHelp.class);
                    myhelpmessage.putExtra("EXE_Text", getString(R.string.bodyweight_squat_text));
                    myhelpmessage.putExtra("Video_URL", getString(R.string.bodyweight_squat_video));
                    startActivity(myhelpmessage);
                }
            });

            // Returning the wired view makes it the fragment's view, which getView() then returns
            // on later checks.
            return view;
        } else {
            // This branch inflates a fresh copy of the layout with no listeners attached, so none
            // of its buttons respond to clicks.
            return inflater.inflate(R.layout.fragment_alternative, container, false);
        }

    }


}
