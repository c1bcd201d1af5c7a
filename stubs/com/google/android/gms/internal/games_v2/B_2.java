/* Stand-in for Play Games calls without arguments: 0 (c_2) the signed-in player, 2 its id, 5 the friends list (shared only with the player's consent), 8 the saved-game list; b flushes the queued events. */
package com.google.android.gms.internal.games_v2;

import android.app.PendingIntent;
import android.content.Intent;

import app.events.EventEntry;
import app.tasks.TaskImpl;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.games.FriendsResolutionRequiredException;
import com.google.android.gms.games.a_2;
import com.google.android.gms.games.g_2;
import playgames.GamesClient;
import playgames.GamesService;
import tasks.ErrorCallback;

public final class B_2 implements i_2, functions.ApiFunction {
    public static final B_2 c_2 = new B_2(0);
    public static final B_2 b = new B_2(1);
    public final int kind;

    public B_2(int kind) {
        this.kind = kind;
    }

    @Override
    public tasks.Task a(e_2 client) {
        GamesService service = client.service();
        switch (kind) {
            case 2:
                return TaskImpl.of(service.player().h0(), null);
            case 5:
                if (!service.prefs.getBoolean("friends_access", Boolean.parseBoolean(GamesService.SETTINGS.getProperty("friends.access")))) {
                    Intent consent = new Intent("playgames.FRIENDS_ACCESS").setPackage(service.context.getPackageName());
                    PendingIntent resolution = PendingIntent.getActivity(service.context, 0, consent, PendingIntent.FLAG_IMMUTABLE);
                    return TaskImpl.of(null, new FriendsResolutionRequiredException(resolution));
                }
                return TaskImpl.of(new a_2(new g_2(service.friends())), null);
            case 8:
                return TaskImpl.of(new a_2(new t0.d_2(service.savedGames())), null);
            default:
                return TaskImpl.of(service.player(), null);
        }
    }

    /** Records each queued event once. */
    @Override
    public void accept(Object service, Object listener) {
        GamesClient client = (GamesClient) service;
        GamesService games = (GamesService) client.getService();
        for (Object event : client.pending) {
            games.add("event." + ((EventEntry) event).name, 1);
        }
        client.pending.clear();
        ((ErrorCallback) listener).setResult(null);
    }
}
