/* Stand-in for the consent form service's component holder: one per app, state in the app's default preferences. */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.concurrent.Executor;

/**
 * b() rebuilds the single instance whenever the application context changes, and its executor
 * posts to the main looper.
 */
public final class c {
    private static c instance;

    public final Context a;
    public final Executor c;
    public final M2 e;
    public final M2 g;
    public final M2 h;

    private c(Context context) {
        a = context;
        Handler main = new Handler(Looper.getMainLooper());
        c = main::post;
        g_2 store = new g_2(PreferenceManager.getDefaultSharedPreferences(context));
        z_2 metrics = new z_2();
        e = new M2(new n_2(store, main));
        g = new M2(metrics);
        h = new M2(new Q0_2(store, this, metrics));
    }

    public static synchronized c b(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.a != app) instance = new c(app);
        return instance;
    }
}
