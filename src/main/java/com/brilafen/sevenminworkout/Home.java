/*
 * Runs the home screen. It is the first of the shown screens to seed the shared preferences with
 * defaults, and it schedules a reminder alarm one day ahead when reminders are enabled. It also
 * wires buttons to Store, Settings and TabBarController. Once the view exists, onViewCreated opens
 * DatabaseHelper, writes the last workout record into a label through viewLastRecord, and closes
 * the database again. changeFragment swaps child fragments through the back stack by class name.
 */
package com.brilafen.sevenminworkout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.GregorianCalendar;

/**
 * Home fragment; the myDb field is set in onViewCreated and must be set before viewLastRecord
 * runs.
 */
public class Home extends Fragment {
    DatabaseHelper myDb;
    String last_workout;
    /**
     * Kept as a field after onCreateView creates it from the shared preferences.
     */
    SharedPreferences.Editor editor;
    public static final String MY_PREFS_NAME = "AIS7MIN";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //only build and wire up the view when none exists yet
        if (getView() == null) {

            View myInflatedView = inflater.inflate(R.layout.home, container, false);


            // Retrieving the app's private SharedPreferences.
            SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
            // Shared with the rest of the class through the field.
            editor = prefs.edit();

            // On first launch no settings exist yet, so write the defaults
            if(!(prefs.contains("adsRemoved")))
            {
                editor.putBoolean("adsRemoved", false);

                editor.putBoolean("allActivated", false);
                editor.putBoolean("checkButt", false);
                editor.putBoolean("checkCardio", false);
                editor.putBoolean("checkCore", false);
                // Reminders, vibration and sounds default to on; unlocks and the other options
                // default to off.
                editor.putBoolean("checkReminders", true);
                editor.putBoolean("checkVibration", true);
                editor.putBoolean("checkSounds", true);
                editor.putBoolean("checkRandom",  false);
                editor.putBoolean("checkCalendar",  false);


                editor.putBoolean("checkInstructorCountdown", true);
                editor.putBoolean("checkInstructorCountdownRest", true);
                editor.putBoolean("checkInstructorName", true);

                // Default step values, 30 for "stepExercises" and 10 for "stepRest".
                editor.putInt("stepExercises", 30);
                editor.putInt("stepRest", 10);

                editor.putInt("checkCalories",  1);
                editor.putString("profileImage1",  "");
                editor.putString("profileImage2",  "");

                // commit() writes synchronously, so the defaults are stored before the reminder
                // check below reads "checkReminders".
                editor.commit();
            }


            //Start a reminder to workout, one day from now
            Boolean checkReminders = prefs.getBoolean("checkReminders", true);

            if (checkReminders) {
                // Each time this view is built, the reminder moves to one day after now.
                Long timeInMillis = new GregorianCalendar().getTimeInMillis()+ AlarmManager.INTERVAL_DAY;
                Intent intent = new Intent(getActivity(), NotificationReceiver.class);
                // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time,
                // so set() replaces the earlier alarm instead of adding a second one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);

            }

            /*############
            Get Pro Button
            ############*/

            AppCompatButton button_getpro = myInflatedView.findViewById(R.id.home_getpro);
            button_getpro.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    //Go to store
                    Intent in = new Intent(getActivity(), Store.class);
                    getActivity().startActivity(in);

                }
            });




            /*############
            Go To Settings Screen
            ############*/

            AppCompatButton button_settings = myInflatedView.findViewById(R.id.home_settings);
            button_settings.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    //Go to Settings Screen
                    Intent in = new Intent(getActivity(), Settings.class);
                    getActivity().startActivity(in);
                }
            });



            /*############
            Main Button
            ############*/

            AppCompatButton button_main = myInflatedView.findViewById(R.id.home_activitymain);
            // Opens TabBarController as a new activity on top of the current one.
            button_main.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    //Go to Main Screen
                    Intent in = new Intent(getActivity(), TabBarController.class);
                    getActivity().startActivity(in);
                }
            });

            return myInflatedView;
        }

        // When a view already exists, it is returned as is, keeping its listeners.
        return getView();
    }



    /**
     * Returns null and leaves the label untouched when the cursor has no rows; otherwise it fills
     * label_last_workout and returns the given view.
     */
    public View viewLastRecord(View myInflatedView) {


        //DATABASE
        Cursor res = myDb.getLastRecord();

        // The cursor is closed on this early return as well, so it is closed on both paths.
        if (res.getCount() == 0) {
            res.close();
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        // Every row is appended with no separator, so two rows would run together on one line;
        // column 2 is shown before column 1.
        while (res.moveToNext()) {

            buffer.append("LAST WORKOUT - " + res.getString(2) + " " + res.getString(1));

        }
        res.close();

        last_workout = buffer.toString();

        TextView last_workout_trainer = myInflatedView.findViewById(R.id.label_last_workout);
        last_workout_trainer.setText(last_workout);

        return myInflatedView;


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The database is opened, read and closed within this callback, so myDb must not be used
        // after it ends.
        myDb = new DatabaseHelper(getActivity());
        // getView() is non-null here because onCreateView has returned its view by the time this
        // callback runs.
        viewLastRecord(getView());
            myDb.close();
        }


    /**
     * Uses the target's class name as the back-stack name, so each fragment class has at most one
     * named entry to return to.
     */
    protected void changeFragment(Fragment targetFragment) {
        String backStateName = targetFragment.getClass().getName();
        FragmentManager manager = getChildFragmentManager();
        // Pops the entries above an existing entry with that name, leaving the entry itself; if no
        // entry has that name, nothing is popped.
        manager.popBackStackImmediate(backStateName, 0);

        //replace the frame with the target fragment
        manager.beginTransaction().replace(R.id.main_Activity_hNz_n2_bh7, targetFragment).addToBackStack(backStateName).commit();

    }




    /**
     * Passes through to the host activity, so this needs the fragment to be attached.
     */
    protected AssetManager getAssets() {
        return getActivity().getAssets();
    }



    }
