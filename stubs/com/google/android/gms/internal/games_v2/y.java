/* Stand-in for Play Games calls with a number: 0 adds steps to an achievement, 2 adds to an event, 5 loads the player's best score of a leaderboard (rank 1: the only player on the device). */
package com.google.android.gms.internal.games_v2;

import app.tasks.TaskImpl;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.games.a_2;
import playgames.GamesService;

public final class y implements i_2 {
    public final String id;
    public final int amount;
    public final int kind;

    public y(String id, int amount, int kind) {
        this.id = id;
        this.amount = amount;
        this.kind = kind;
    }

    @Override
    public tasks.Task a(e_2 client) {
        GamesService service = client.service();
        switch (kind) {
            case 0:
                int total = Integer.parseInt(service.achievement(id)[1]);
                int steps = Math.min(total, service.prefs.getInt("steps." + id, 0) + amount);
                service.prefs.edit().putInt("steps." + id, steps).putInt("state." + id, steps >= total ? 0 : service.state(id)).apply();
                return TaskImpl.of(null, null);
            case 2:
                service.add("event." + id, amount);
                return TaskImpl.of(null, null);
            default:
                String key = "score." + id;
                return TaskImpl.of(new a_2(service.prefs.contains(key) ? new q0.a_2(service.prefs.getLong(key, 0), 1) : null), null);
        }
    }
}
