/*
 * Decides on each app start whether to ask the user to rate the app, and shows that request as a
 * dialog built in code. app_launched reads and updates counters in the private "apprater"
 * preferences, and once enough launches and enough time have passed it hands its open editor to
 * showRateDialog. The dialog's buttons open the store page, just close the dialog, or set the
 * "dontshowagain" flag that makes app_launched return at once on every later start.
 */
package com.brilafen.sevenminworkout;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AppRater {
    private final static String APP_TITLE = "Marlowe 7 Minute Workout";
    private final static String APP_PNAME = "com.brilafen.sevenminworkout";

    /**
     * Both thresholds must be met together; with these values the prompt first appears on the
     * second or a later launch that comes at least one day after the first.
     */
    private final static int DAYS_UNTIL_PROMPT = 1;
    private final static int LAUNCHES_UNTIL_PROMPT = 2;

    public static void app_launched(Context mContext) {
        // All counters live in the "apprater" preferences file.
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first-launch time has been stored yet, so the current time becomes the
        // start of the waiting period.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The product is computed in int: one day gives 86,400,000 ms, and values of
            // DAYS_UNTIL_PROMPT above 24 would exceed the int range. Example: first launch at time
            // T, a second launch before T + 86,400,000 shows nothing, and a third launch after it
            // shows the dialog.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // Dialog.show() does not block, so this returns at once and the commit below still
                // writes the new count.
                showRateDialog(mContext, editor);
            }
        }

        editor.commit();
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("A Message from Marlowe");

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy using my "+APP_TITLE+", please take a moment to rate it. Thanks for your support! Love Jo x");
        tv.setWidth(240);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(5,0,5,10);

        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        b1.setText("Rate "+APP_TITLE);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "No app here can open the store", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        b2.setText("Remind me later");
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        b3.setText("No thanks");
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes through the editor handed in by app_launched; with a null editor this
                // button only closes the dialog. Only this button sets the flag, so the other two
                // leave the prompt active for later launches.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }
}
