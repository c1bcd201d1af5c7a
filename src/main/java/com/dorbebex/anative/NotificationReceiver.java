/*
 * Builds and posts a notification when a broadcast arrives, taking the title, text, icons,
 * notification id and an optional payload from intent extras. On API 26 and later it first
 * registers a channel named after the app's label and gets its builder from NotificationHelper;
 * older versions use a plain Notification.Builder. Tapping the notification opens the app's launch
 * intent, the leanback one on TV devices, with the payload copied into it.
 */
package com.dorbebex.anative;

import app.support.NotificationHelper;

import app.device.DeviceInfo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Initialized here because DeviceInfo.isTv is read below and the receiver can run without
        // the activity having started.
        DeviceInfo.initialize(context);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationHelper.prepare();
                PackageManager pm = context.getPackageManager();
                // Kept as is if the label lookup throws.
                String app = "";
                try {
                    app = (String) pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).loadLabel(pm);
                }
                catch (Exception ignored) {
                }
                // Android treats an existing channel id as an update of its name, so repeating
                // this on every broadcast is allowed.
                manager.createNotificationChannel(NotificationHelper.createChannel(app));
            }

            builder = NotificationHelper.createBuilder(context);
        }
        else {
            builder = new Notification.Builder(context);
        }

        // The notification is dismissed once it is tapped.
        builder.setAutoCancel(true);
        try {
            PackageManager pm = context.getPackageManager();
            int smallIcon = intent.getIntExtra("", 0);
            int largeIcon = intent.getIntExtra("", 0);
            // Zero means the extra was absent, so the app's own icon becomes the small icon.
            if (smallIcon == 0) {
                smallIcon = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).icon;
            }
            builder.setSmallIcon(smallIcon);
            Intent launchIntent;
            if (DeviceInfo.isTv) {
                launchIntent = pm.getLeanbackLaunchIntentForPackage(context.getPackageName());
            }
            else {
                launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
            }

            String stringExtra = intent.getStringExtra("");
            if (stringExtra != null) {
                launchIntent.putExtra("", stringExtra);
            }

            builder.setContentTitle(intent.getStringExtra(""));
            builder.setContentText(intent.getStringExtra(""));
            // The large icon is set only when its extra is non-zero; the cast expects the resource
            // to load as a BitmapDrawable.
            if (largeIcon != 0) {
                builder.setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(largeIcon, null)).getBitmap());
            }

            // FLAG_UPDATE_CURRENT makes the existing PendingIntent with request code 1 take the
            // newest extras, so the latest payload wins; FLAG_IMMUTABLE stops the receiving side
            // from changing the intent.
            builder.setContentIntent(PendingIntent.getActivity(context, 1, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // Posting again with the same id replaces the earlier notification, and a missing
            // extra gives id 0.
            int id = intent.getIntExtra("", 0);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
        }
        catch (Exception ignored) {
            // Any failure here, such as missing package info or a bad resource id, means no
            // notification is shown.
            return;
        }

    }

}
