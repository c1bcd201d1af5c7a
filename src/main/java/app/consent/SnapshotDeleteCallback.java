package app.consent;

import com.google.android.gms.common.data.DataHolder;

/**
 * Follow-up of a snapshot metadata load: on success the returned buffer is closed and
 * {@link PlayGamesBridge#loadSnapshot} continues with the same name; on failure the name is
 * dropped from the bridge's pending maps.
 */
public final class SnapshotDeleteCallback implements C0.e_2, C0.d_2 {
  public final PlayGamesBridge owner;
  public final String key;

  public SnapshotDeleteCallback(PlayGamesBridge owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public void d(Exception err) {
    // Drops the name from both maps. HashMap.remove ignores a name that is absent from either.
    owner.requestIds.remove(key);
    owner.conflicts.remove(key);
  }

  @Override
  public void onSuccess(Object result) {
    t0.d_2 data = (t0.d_2) ((com.google.android.gms.games.a_2) result).a;
    DataHolder holder = data.a;
    // Only the buffer's success matters here, so it is closed unread before loading continues.
    if (holder != null) holder.close();
    owner.loadSnapshot(key, true);
  }
}
