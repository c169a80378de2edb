/*
 * When a broadcast arrives, posts a notification that plays the default notification sound and,
 * when tapped, opens TabBarController and removes itself. The same fixed id is used for the
 * pending intent and for the notification, so each new broadcast replaces the notification still
 * shown instead of stacking another one.
 */
package com.brilafen.sevenminworkout;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent app_open = new Intent(context, TabBarController.class);
        // FLAG_ACTIVITY_CLEAR_TOP: if TabBarController is already in the task, the activities
        // above it are closed rather than a second copy being stacked on top.
        app_open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Request code 100 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent and
        // replaces its extras with those of app_open.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 100, app_open, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification mNotification = new NotificationCompat.Builder(context)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_notif_24x24)
                .setContentTitle("Brilafen 7 Minute Workout")
                .setContentText("It's only 7 Minutes. Make them count!")
                .setSound(alarmSound)
                .setTicker("Brilafen 7 Minute Workout")
                .setAutoCancel(true).build();
        final int NOTIFY_ID = 100; // ID of notification
        // Posting under a fixed id replaces an earlier notification with id 100 that is still
        // showing.
        notificationManager.notify(NOTIFY_ID, mNotification);
    }
}
