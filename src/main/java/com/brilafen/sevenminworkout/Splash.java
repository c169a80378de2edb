/*
 * Shows the splash layout in portrait without a title bar. A background thread then waits 2.5
 * seconds, opens TabBarController and finishes the splash, and onDestroy interrupts that thread to
 * cancel the jump.
 */
package com.brilafen.sevenminworkout;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

public class Splash extends Activity {
    /**
     * Kept as a field so onDestroy can interrupt the pending wait.
     */
    Thread myThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);
        myThread = new Thread(){

            @Override
            public void run() {
                try {
                    // The wait runs off the main thread; an interrupt lands in the catch below and
                    // skips the navigation.
                    sleep(2500);
                        // Display splash screen for 2.5 secs

                    Intent intent = new Intent(getApplicationContext() ,TabBarController.class);
                    startActivity(intent);
                    // Finishing the splash means Back from the main screen does not return to it.
                    finish();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        myThread.start();
    }

    /**
     * Back during the delay ends the wait, so the main screen is not opened after the user left.
     */
    @Override
    protected void onDestroy() {
        myThread.interrupt();
        super.onDestroy();
    }


}
