package com.brilafen.sevenminworkout;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the splash layout for a fixed delay, then hands off to TabBarController.
 */
public class Splash extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);
        Thread myThread = new Thread(){

            @Override
            public void run() {
                try {
                    // Runs on a background thread, so the UI thread stays free during the delay.
                    sleep(2500);
                        // Display splash screen for 2.5 secs

                    Intent intent = new Intent(getApplicationContext() ,TabBarController.class);
                    startActivity(intent);
                    // Removes the splash from the back stack, so Back does not return to it.
                    finish();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        myThread.start();
    }


}
