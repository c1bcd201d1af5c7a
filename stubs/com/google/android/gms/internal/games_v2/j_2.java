/* Stand-in for the Play Games client: runs each call (i_2) against the local service; a call that throws gives a failed task. */
package com.google.android.gms.internal.games_v2;

import android.content.Context;

import app.tasks.TaskImpl;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.tasks.Task;

public final class j_2 extends e_2 {
    /** For t_2.d: 1 reads the sign-in state, 2 signs in. */
    public final int kind;

    public j_2(t_2 api, int kind) {
        super(api.a_3);
        this.kind = kind;
    }

    public static j_2 b(Context context) {
        return new j_2(o_2.a(context), 0);
    }

    public Task c(i_2 call) {
        try {
            return call.a(this);
        } catch (Exception e) {
            return TaskImpl.of(null, e);
        }
    }
}
