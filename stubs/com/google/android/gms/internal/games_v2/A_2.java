/* Stand-in for the Play Games event batch: queued on the client until flushed (B_2.b). */
package com.google.android.gms.internal.games_v2;

import app.tasks.TaskImpl;
import com.google.android.gms.common.api.e_2;

import java.util.ArrayList;

public final class A_2 implements i_2 {
    public final ArrayList events;

    public A_2(ArrayList events) {
        this.events = events;
    }

    @Override
    public tasks.Task a(e_2 client) {
        client.d.pending.addAll(events);
        return TaskImpl.of(null, null);
    }
}
