package app.commit;

import app.consent.PlayGamesBridge;

import com.google.android.gms.games.m_2;
import com.google.android.gms.internal.games_v2.H_2;
import com.google.android.gms.internal.games_v2.z_2;

/**
 * Success of a conflict resolution (type 41 with the open id). The name is released so it can be
 * loaded again; a new conflict is reported like a load, otherwise the reopened snapshot is
 * discarded.
 */
public final class CommitSuccessHandler implements C0.e_2 {
    public final PlayGamesBridge owner;
    public final z_2 client;
    public final String name;

    public CommitSuccessHandler(PlayGamesBridge owner, z_2 client, String name) {
        this.owner = owner;
        this.client = client;
        this.name = name;
    }

    @Override
    public void onSuccess(Object result) {
        m_2 open = (m_2) result;
        owner.requestIds.remove(name);
        owner.conflicts.remove(name);
        if (open.b != null) {
            PlayGamesBridge.reportSnapshotOpened(owner, client, name, PlayGamesBridge.buildNameJson(name), open.b);
            return;
        }
        client.a.c(new H_2((t0.b_2) open.a));
    }
}
