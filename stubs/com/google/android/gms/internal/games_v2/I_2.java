/* Stand-in for the Play Games saved-game commit: stores the contents and metadata change, then closes it. */
package com.google.android.gms.internal.games_v2;

import app.saves.SavedGame;
import app.tasks.TaskImpl;
import com.google.android.gms.common.api.e_2;

public final class I_2 implements i_2 {
    public final t0.b_2 game;
    public final t0.f_2 change;

    public I_2(t0.b_2 game, t0.f_2 change) {
        this.game = game;
        this.change = change;
    }

    @Override
    public tasks.Task a(e_2 client) throws Exception {
        return TaskImpl.of(client.service().commit((SavedGame) game, change), null);
    }
}
