/* Stand-in for the Play services API client: runs calls against the games service on this device. */
package com.google.android.gms.common.api;

import app.games.ApiCallBuilder;
import app.tasks.TaskSource;
import playgames.GamesClient;
import playgames.GamesService;

public class e_2 {
    public final GamesClient d;

    public e_2(GamesClient d) {
        this.d = d;
    }

    /** The service, for a signed-in player only (SecurityException otherwise). */
    public GamesService service() {
        return (GamesService) d.getService();
    }

    /** Runs the built call; mode 0 reads and 1 writes, which are alike here. */
    public tasks.Task b(int mode, ApiCallBuilder call) {
        TaskSource source = new TaskSource();
        try {
            call.call.accept(d, source);
        } catch (RuntimeException e) {
            source.onError(e);
        }
        return source.task;
    }
}
