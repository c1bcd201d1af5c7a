/* Stand-in for the Play Games saved-game conflict resolution: the given contents win; the result is the game opened again. */
package com.google.android.gms.internal.games_v2;

import app.saves.SavedContents;
import app.tasks.TaskImpl;
import com.google.android.gms.common.api.e_2;

public final class J implements i_2 {
    public final String conflictId;
    public final String snapshotId;
    public final t0.f_2 change;
    public final SavedContents contents;

    public J(String conflictId, String snapshotId, t0.f_2 change, SavedContents contents) {
        this.conflictId = conflictId;
        this.snapshotId = snapshotId;
        this.change = change;
        this.contents = contents;
    }

    @Override
    public tasks.Task a(e_2 client) throws Exception {
        return TaskImpl.of(client.service().resolve(conflictId, snapshotId, change, contents), null);
    }
}
