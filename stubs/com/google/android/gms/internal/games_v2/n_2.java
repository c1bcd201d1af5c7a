/* Stand-in for a Play Games pair: the sign-in client and a games client (from q_2.b), or a client and the call to run on it once signed in (a continuation). */
package com.google.android.gms.internal.games_v2;

import app.apicall.CallBuilder;
import app.tasks.TaskImpl;
import app.tasks.TaskSource;
import com.google.android.gms.games.b_2;
import com.google.android.gms.games.q_2;

public final class n_2 {
    public final Object a;
    public final Object b;

    public n_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    /** Runs the call into next if the sign-in state in first says signed in, else fails next. */
    public void then(TaskImpl first, TaskImpl next) {
        TaskSource source = new TaskSource(next);
        if (!first.f() || !((b_2) first.e()).a) {
            q_2.e(source);
            return;
        }
        try {
            ((CallBuilder) b).runner.accept(a, source);
        } catch (RuntimeException e) {
            source.onError(e);
        }
    }
}
