package app.consent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.internal.games_v2.H_2;
import com.google.android.gms.internal.games_v2.I_2;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Handles the result of opening a snapshot for saving. A conflict is passed on to
 * {@link PlayGamesBridge#reportSnapshotOpened}. Otherwise the contents are written; if that fails the
 * snapshot is handed back to the client, else it is committed with a {@link t0.f_2} built from
 * whatever metadata the caller supplied (description, cover image, progress value, played time).
 */
public final class SnapshotCommitCallback implements C0.e_2 {
  public final PlayGamesBridge owner;
  public final com.google.android.gms.internal.games_v2.z_2 client;
  public final String name;
  public final String contents;
  public final String description;
  public final String coverImage;
  public final int progressValue;
  public final long playedTime;

  public SnapshotCommitCallback(
      PlayGamesBridge owner,
      com.google.android.gms.internal.games_v2.z_2 client,
      String name,
      String contents,
      String description,
      String coverImage,
      int progressValue,
      long playedTime) {
    this.owner = owner;
    this.client = client;
    this.name = name;
    this.contents = contents;
    this.description = description;
    this.coverImage = coverImage;
    this.progressValue = progressValue;
    this.playedTime = playedTime;
  }

  @Override
  public final void onSuccess(Object result) {
    com.google.android.gms.games.m_2 openResult = (com.google.android.gms.games.m_2) result;
    com.google.android.gms.internal.games_v2.j_2 impl = client.a;

    // A conflict skips writing and hands resolution to reportSnapshotOpened under the same name.
    if (openResult.b != null) {
      JSONObject nameJson = PlayGamesBridge.buildNameJson(name);

      if (openResult.b == null)
        throw new IllegalStateException("getConflict called when there is no conflict.");

      PlayGamesBridge.reportSnapshotOpened(owner, client, name, nameJson, openResult.b);
      return;
    }

    if (openResult.b != null)
      throw new IllegalStateException("getData called when there is a conflict.");

    t0.b_2 data = (t0.b_2) openResult.a;
    // Contents are written as UTF-8 bytes.
    byte[] bytes = contents.getBytes(StandardCharsets.UTF_8);

    // If the write returns false, the snapshot goes back through H_2 and nothing is reported from
    // here.
    if (!data.n0().n0(bytes)) {
      H_2 op = new H_2(data);
      impl.c(op);
      return;
    }

    t0.f_2 change;
    // With no description, cover image, progress value or played time, the preset change is used.
    if (description == null && coverImage == null && progressValue == 0 && playedTime == 0L) {
      change = t0.e_2.D;
    } else {
      String desc = description != null ? description : null;

      // Zero means not supplied and becomes null, so an actual zero cannot be stored.
      Long progressLong = progressValue != 0 ? (long) progressValue : null;
      Long playedTimeLong = playedTime != 0L ? playedTime : null;

      BitmapTeleporter icon = null;
      if (coverImage != null) {
        try {
          // Any exception while decoding drops the image, and the commit goes on without it.
          byte[] decoded = Base64.decode(coverImage, 0);
          Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
          icon = new BitmapTeleporter(bitmap);
        } catch (Exception ignored) {
          icon = null;
        }
      }

      // The argument order is description, played time, icon, null, then progress value.
      change = new t0.f_2(desc, playedTimeLong, icon, null, progressLong);
    }

    I_2 commitOp = new I_2(data, change);
    Task task = impl.c(commitOp);

    C0.o_2 commitTask = (C0.o_2) task;
    commitTask.c(C0.g_2.a, new games.callbacks.GamesCallbacks(8));
    commitTask.h(new games.callbacks.GamesCallbacks(7));
  }
}
