/*
 * Static wrappers that forward their arguments to platform calls for window insets, notification
 * builders and service binding. Each method returns whatever the platform call returns.
 */
package app.consent;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.WindowInsets;

import app.common.BoundConnection;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public abstract class ApiCompat {
    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void disableContextualAction(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata already set on this builder.
        builder.setBubbleMetadata(null);
    }

    public static void setAllowContextualActions(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, Executor executor, BoundConnection connection) {
        // Passes the flag value 4225 unchanged, unlike bindServiceBasic, which passes only
        // BIND_AUTO_CREATE. It returns false when the platform refuses the binding, and the
        // connection's callbacks run on the given executor.
        return context.bindService(intent, 4225, executor, connection);
    }

    public static boolean bindServiceBasic(Context context, Intent intent, ExecutorService executorService, ServiceConnection serviceConnection) {
        return context.bindService(intent, Context.BIND_AUTO_CREATE, executorService, serviceConnection);
    }
}
