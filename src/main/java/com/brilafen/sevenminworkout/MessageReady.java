/*
 * Pre-workout screen that carries the workoutID extra it was started with. BACK opens
 * TabBarController; GO starts Workout with the same workoutID, so the chosen workout reaches the
 * workout screen. The title gets a font loaded from assets.
 */
package com.brilafen.sevenminworkout;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

public class MessageReady extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_ready);

        View layout = findViewById(android.R.id.content);

        Intent intent = getIntent();
        // Declared final so the anonymous GO listener can capture it; it is null if the launcher
        // sent no workoutID.
        final String workoutID = intent.getStringExtra("workoutID");

        /*
        Button label BACK
        Press takes user back home
         */
        AppCompatButton back_but = findViewById(R.id.message_ready_back);
        back_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local intent hides the outer one; it targets TabBarController and carries
                // no extras.
                Intent intent = new Intent(MessageReady.this, TabBarController.class);
                startActivity(intent);
            }
        });

        /*
        Button label GO
        Press takes user to workout page
         */
        AppCompatButton go_but = findViewById(R.id.message_ready_go);
        go_but.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MessageReady.this, Workout.class);
                // Passes the id on unchanged under the same "workoutID" key that this screen read
                // it from.
                intent.putExtra("workoutID", workoutID);
                startActivity(intent);
            }
        });

        //Style for the title
        TextView the_text = layout.findViewById(R.id.id_1r2_BJ_NCG);
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf");
        the_text.setTypeface(myFont);
    }
}
