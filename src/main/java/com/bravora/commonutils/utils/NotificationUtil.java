/*
 * Posts, updates and removes app-update download notifications through one NotificationManager, on
 * a single low-importance channel named after the app. The caller fills in a builder from
 * getNotification and passes it to sendNotification with an id; sending again with the same id
 * replaces that notification, and cancelNotification removes it.
 */
package com.bravora.commonutils.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notifications of app-update downloads, one per id.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "app_update";

    private final NotificationManager mManager;

    public NotificationUtil(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0; creating the channel again with the same id does
        // not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    AppVersionUtil.getAppName(context), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** A builder for the download notification of that id (0 release, 1 trial, 2 32-bit build). */
    public Notification.Builder getNotification(Context context, int id) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // setOnlyAlertOnce keeps repeated progress updates on one id from alerting the user again.
        return builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(AppVersionUtil.getAppName(context))
                .setOnlyAlertOnce(true);
    }

    public void sendNotification(int id, Notification.Builder builder) {
        mManager.notify(id, builder.build());
    }

    public void cancelNotification(int id) {
        mManager.cancel(id);
    }
}
