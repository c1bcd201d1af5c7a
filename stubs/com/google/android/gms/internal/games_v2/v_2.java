/* Stand-in for the Play Games SDK set-up: the context that the clients use. */
package com.google.android.gms.internal.games_v2;

import android.app.Activity;
import android.content.Context;

public final class v_2 {
    public static Context context;

    public static void a(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static void b() {
        if (context == null) {
            throw new IllegalStateException("Play Games SDK not initialized");
        }
    }

    public static Context c() {
        b();
        return context;
    }
}
