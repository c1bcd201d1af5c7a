/*
 * Turns a Play Games friends-list result into native event 32 replies tagged with requestId.
 * onSuccess builds a JSON object whose "f" array holds one entry per friend, with "i" and "n"
 * taken from each row, and sends it with status 1. d maps failures to status 2 or 3, or launches
 * the resolution intent after recording requestId on the owner.
 */
package app.consent;

import android.app.PendingIntent;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.FriendsResolutionRequiredException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play Games friends-list response (event 32). When friends access has not been granted yet,
 * the resolution intent is launched only if [allowResolution] is set; otherwise status 3 is
 * reported. The list itself is sent only when [allowResolution] is not set and it is not empty.
 */
public final class FriendsListCallback implements C0.e_2, C0.d_2 {
  public final PlayGamesBridge owner;
  public final boolean allowResolution;
  public final int requestId;

  public FriendsListCallback(PlayGamesBridge owner, boolean allowResolution, int requestId) {
    this.owner = owner;
    this.allowResolution = allowResolution;
    this.requestId = requestId;
  }

  @Override
  public void onSuccess(Object result) {
    com.google.android.gms.games.g_2 rawFriends =
        (com.google.android.gms.games.g_2) ((com.google.android.gms.games.a_2) result).a;
    if (!allowResolution) {
      DataHolder data = rawFriends.a;
      // A missing DataHolder counts as zero rows, so the call falls through to the bare status-1
      // event below.
      int n = data == null ? 0 : data.h;
      if (n != 0) {
        JSONObject rootObj = new JSONObject();
        JSONArray buffer = new JSONArray();
        try {
          rootObj.putOpt("f", buffer);
          X.b_2 friends = new X.b_2(rawFriends);
          while (friends.hasNext()) {
            com.google.android.gms.games.f_2 f = (com.google.android.gms.games.f_2) friends.next();
            JSONObject entryObj = new JSONObject();
            entryObj.putOpt("i", f.h0());
            entryObj.putOpt("n", f.k());
            buffer.put(entryObj);
          }
          // Sent only after every row is added; a JSONException skips this send, and the return
          // below still runs, so nothing is reported for this request.
          owner.sendMessage(32, requestId, 1, 0, rootObj);
        } catch (JSONException ignored) { /* non-fatal */ }
        return;
      }
    }
    owner.sendEvent(32, requestId, 1);
  }

  @Override
  public void d(Exception err) {
    if (err instanceof FriendsResolutionRequiredException) {
      if (allowResolution) {
        PendingIntent pi = ((FriendsResolutionRequiredException) err).c();
        // pendingRequestId is set before the launch; if the launch throws, it stays set while
        // status 2 is reported.
        owner.pendingRequestId = requestId;
        try {
          owner.nativeHost.activity.startIntentSenderForResult(
              pi.getIntentSender(), 40000, null, 0, 0, 0, null);
        } catch (Exception ignored) {
          owner.sendEvent(32, requestId, 2);
        }
      } else {
        owner.sendEvent(32, requestId, 3);
      }
    } else {
      owner.sendEvent(32, requestId, 2);
    }
  }
}
