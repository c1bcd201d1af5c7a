/* Stand-in for the Play Games saved-game discard: closes its contents unsaved. */
package com.google.android.gms.internal.games_v2;

import app.tasks.TaskImpl;
import com.google.android.gms.common.api.e_2;

public final class H_2 implements i_2 {
    public final t0.b_2 game;

    public H_2(t0.b_2 game) {
        this.game = game;
    }

    @Override
    public tasks.Task a(e_2 client) {
        game.n0().close();
        return TaskImpl.of(null, null);
    }
}
