/* Stand-in for the Play Games sign-in client: the player on this device signs in once and stays signed in. */
package com.google.android.gms.internal.games_v2;

import android.content.Context;

import app.tasks.TaskImpl;
import app.tasks.TaskSource;
import com.google.android.gms.games.b_2;
import com.google.android.gms.tasks.Task;
import playgames.GamesClient;

import java.util.function.Supplier;

public final class t_2 {
    public final GamesClient a_3;
    public final Supplier d = TaskSource::new;

    public t_2(Context context) {
        this.a_3 = new GamesClient(context);
    }

    /** Silent sign-in: succeeds only for a player who signed in before. */
    public static TaskImpl e(GamesClient client, TaskSource source) {
        source.setResult(new b_2(client.signedIn()));
        return source.task;
    }

    /** Request kind 1 reads the sign-in state; kind 2 signs the local player in first, which needs a network: without one it stays pending. */
    public static Task d(j_2 request) {
        if (request.kind == 2) {
            if (!request.d.online()) {
                return new TaskImpl();
            }
            request.d.signIn();
        }
        return e(request.d, new TaskSource());
    }
}
