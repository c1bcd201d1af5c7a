/* Stand-in for the Play Games session call: the signed-in player's session id, made once and kept on the device. */
package com.google.android.gms.internal.games_v2;

import android.content.SharedPreferences;

import com.google.android.gms.games.l_2;
import playgames.GamesService;
import tasks.ErrorCallback;

import java.util.UUID;

public final class h_2 implements functions.ApiFunction {
    public final F_2 client;

    public h_2(F_2 client) {
        this.client = client;
    }

    @Override
    public void accept(Object service, Object listener) {
        SharedPreferences prefs = ((GamesService) client.k.a_3.getService()).prefs;
        String key = "session." + prefs.getString("player", "");
        if (!prefs.contains(key)) {
            prefs.edit().putString(key, UUID.randomUUID().toString()).apply();
        }
        ((ErrorCallback) listener).setResult(new l_2(prefs.getString(key, null)));
    }
}
