package com.brilafen.sevenminworkout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Rating prompt screen. None of the buttons call finish(), so this screen stays on the back stack
 * under whatever they start.
 */
public class LoveIt extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_it);

        //Button "NO, THANKS" returns home
        AppCompatButton no_thanks_but = findViewById(R.id.button_no_thanks);
        // Starts a new TabBarController with no intent flags, so any home screen already open is
        // not reused.
        no_thanks_but.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(LoveIt.this, TabBarController.class);
                startActivity(intent);
            }
        });

        //Button "CLOSE" returns home
        AppCompatButton close_but = findViewById(R.id.button_close);
        close_but.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(LoveIt.this, TabBarController.class);
                startActivity(intent);
            }
        });

        //Button "LEAVE REVIEW" opens the store page
        AppCompatButton review_but = findViewById(R.id.button_leave_review);
        review_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a market: URI is handled by whichever installed app claims that
                // scheme, and a toast says so when none does. The id must equal the app's package
                // name for its own listing to open.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.brilafen.sevenminworkout"));
                try {
                    LoveIt.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(LoveIt.this, "No app here can open the store", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
