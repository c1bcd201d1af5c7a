/* Stand-in for the Play Games score submission: keeps the best score of each leaderboard. */
package com.google.android.gms.internal.games_v2;

import app.tasks.TaskImpl;
import com.google.android.gms.common.api.e_2;
import playgames.GamesService;

/**
 * Larger always wins here, while Play Games leaderboards can rank smaller scores higher.
 */
public final class C_2 implements i_2 {
    public final String leaderboard;
    public final long score;

    public C_2(String leaderboard, long score) {
        this.leaderboard = leaderboard;
        this.score = score;
    }

    @Override
    public tasks.Task a(e_2 client) {
        GamesService service = client.service();
        String key = "score." + leaderboard;
        if (!service.prefs.contains(key) || score > service.prefs.getLong(key, 0)) {
            service.prefs.edit().putLong(key, score).apply();
        }
        return TaskImpl.of(null, null);
    }
}
