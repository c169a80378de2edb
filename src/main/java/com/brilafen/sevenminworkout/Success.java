/*
 * Reads a workout index and three totals from intent extras and turns them into one summary text.
 * It inserts a DatabaseHelper row unless the activity is being re-created, and its continue button
 * then starts LoveIt.
 */
package com.brilafen.sevenminworkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import java.text.DateFormat;
import java.util.Date;

/**
 * End of a workout. Shows the totals Workout sends, records them once in the database, and leads
 * on to LoveIt.
 */
public class Success extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success);

        Intent intent = getIntent();
        // WorkoutID is a decimal string that indexes workout_names, so "2" gives "Core"; a missing
        // or non-numeric extra throws NumberFormatException.
        String workout = getResources().getStringArray(R.array.workout_names)[Integer.parseInt(intent.getStringExtra("WorkoutID"))];
        int exercises = intent.getIntExtra("exercisesthisworkout", 0);
        // Integer division floors to whole minutes: 300 s gives 5, 119 s gives 1, and anything
        // under 60 gives 0.
        int minutes = intent.getIntExtra("secondsthisworkout", 0) / 60;
        int calories = intent.getIntExtra("caloriesthisworkout", 0);

        TextView summary = findViewById(R.id.success_summary);
        summary.setText(workout + "\n" + exercises + " EXERCISES\n" + minutes + " MINUTES\n" + calories + " CALORIES");

        // A re-created screen has recorded its workout already.
        if (savedInstanceState == null) {
            DatabaseHelper myDb = new DatabaseHelper(this);
            // The date is stored as text in the default locale's date format, next to the same
            // floored minutes the summary shows.
            myDb.insertData(DateFormat.getDateInstance().format(new Date()), workout, exercises, minutes, calories);
            myDb.close();
        }

        AppCompatButton next = findViewById(R.id.success_continue);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Success.this, LoveIt.class));
            }
        });
    }
}
