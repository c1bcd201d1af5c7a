/*
 * Gives the channel and the builders the same channel id "game", so notifications from
 * createBuilder land in the channel createChannel makes.
 */
package app.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The one notification channel of the game (Android 8 and later).
 */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "game";

    public static void prepare() {
    }

    /**
     * The caller still has to register this channel with NotificationManager before notifications
     * built on it are shown.
     */
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}
