/*
 * Confirm-exit screen for a workout: YES opens the TabBarController activity and NO finishes this
 * screen, returning to whatever activity launched it. The layout's background image is dimmed and
 * its title gets a font loaded from assets.
 */
package com.brilafen.sevenminworkout;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

public class MessageExitWorkout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_exit_workout);

        // Looks the view up by its layout id as it stands; setAlpha(0.5f) leaves it half
        // transparent so what lies behind shows through.
        ImageView background_img = findViewById(R.id.pIs_as_WV4);
        background_img.setAlpha(0.5f); //Sets Background to 50% opacity

        /*
        Button with label YES
        */
        AppCompatButton leave_ex = findViewById(R.id.message_help_yes);
        leave_ex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // YES starts TabBarController without finishing this activity.
                Intent intent = new Intent(MessageExitWorkout.this, TabBarController.class);
                startActivity(intent);
            }
        });

        /*
        Button with label NO
        */
        AppCompatButton Stay_ex = findViewById(R.id.message_help_no);
        Stay_ex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() pops only this screen, so the paused workout below it comes back to the
                // front.
                finish();
            }
        });

        //Style for the title
        View layout = findViewById(android.R.id.content);
        TextView the_text = layout.findViewById(R.id.W8o_dN_Kiw);
        // The font is read from assets each time the screen is created, and the path must match
        // the file under assets/fonts.
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf");
        the_text.setTypeface(myFont);
    }
}
