/* Stand-in for Play Games calls on one id: 0 reveals an achievement, 1 unlocks it, 4 gives a leaderboard screen, 7 opens a saved game. */
package com.google.android.gms.internal.games_v2;

import android.content.Intent;

import app.tasks.TaskImpl;
import com.google.android.gms.common.api.e_2;
import playgames.GamesService;

public final class w implements i_2 {
    public final int kind;
    public final String id;

    public w(int kind, String id) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public tasks.Task a(e_2 client) throws Exception {
        GamesService service = client.service();
        switch (kind) {
            case 0:
                if (service.state(id) == 2) {
                    service.prefs.edit().putInt("state." + id, 1).apply();
                }
                return TaskImpl.of(null, null);
            case 1:
                service.achievement(id);
                service.prefs.edit().putInt("state." + id, 0).apply();
                return TaskImpl.of(null, null);
            case 4:
                return TaskImpl.of(new Intent("playgames.SHOW_LEADERBOARD").putExtra("l", id), null);
            default:
                return TaskImpl.of(service.open(id), null);
        }
    }
}
