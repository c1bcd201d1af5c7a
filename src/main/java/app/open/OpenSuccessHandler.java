package app.open;

import app.consent.PlayGamesBridge;
import app.saves.SavedGame;

import com.google.android.gms.games.m_2;
import com.google.android.gms.internal.games_v2.H_2;
import com.google.android.gms.internal.games_v2.z_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Success of the open in loadSnapshot. A conflict is reported through reportSnapshotOpened.
 * Otherwise the contents go out on event 35 with no open id, and the snapshot is discarded.
 */
public final class OpenSuccessHandler implements C0.e_2 {
    public final PlayGamesBridge owner;
    public final z_2 client;
    public final String name;
    public final JSONObject reply;

    public OpenSuccessHandler(PlayGamesBridge owner, z_2 client, String name, JSONObject reply) {
        this.owner = owner;
        this.client = client;
        this.name = name;
        this.reply = reply;
    }

    @Override
    public void onSuccess(Object result) {
        m_2 open = (m_2) result;
        if (open.b != null) {
            PlayGamesBridge.reportSnapshotOpened(owner, client, name, reply, open.b);
            return;
        }
        SavedGame game = (SavedGame) open.a;
        try {
            reply.put("d", new JSONArray().put(PlayGamesBridge.readSnapshotContents(game)));
            owner.sendMessage(35, 0, 1, 0, reply);
        } catch (Exception e) {
            owner.sendMessage(35, 0, 2, 0, reply);
        }
        client.a.c(new H_2(game));
    }
}
