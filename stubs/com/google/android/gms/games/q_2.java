/* Stand-in for the Play Games entry points: the clients for the initialised context, and the features the calls need. */
package com.google.android.gms.games;

import com.google.android.gms.internal.games_v2.j_2;
import com.google.android.gms.internal.games_v2.o_2;
import com.google.android.gms.internal.games_v2.t_2;
import com.google.android.gms.internal.games_v2.v_2;
import com.google.android.gms.internal.games_v2.z_2;

import tasks.ErrorCallback;

public final class q_2 {
    public static final app.api.ApiFeature a = new app.api.ApiFeature("games_session", 1);
    public static final features.ApiFeature c = new features.ApiFeature("games_events", 1);

    public static z_2 a() {
        return new z_2(j_2.b(v_2.c()));
    }

    /** The sign-in client (a) and a games client on it (b). */
    public static com.google.android.gms.internal.games_v2.n_2 b() {
        t_2 api = o_2.a(v_2.c());
        return new com.google.android.gms.internal.games_v2.n_2(api, new j_2(api, 0));
    }

    /** Fails a call made while no player is signed in. */
    public static void e(ErrorCallback callback) {
        callback.onError(new SecurityException("Sign-in required"));
    }
}
