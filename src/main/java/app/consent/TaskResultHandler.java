/*
 * Handles several Play Games tasks and answers the native side, picking the branch from kind in
 * each listener method. For kind 0, onComplete rebuilds the owner's progressByAchievement cache
 * and sends an "l" list for event 20; for other kinds it sends event 19 with "s" and "r" values.
 * onSuccess starts an intent for event 29, wraps a single string in a "d" array for event 31, or
 * sends an "s" value for event 34. d and a send the matching status-2 failures.
 */
package app.consent;

import android.content.Intent;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.Task;
import com.dorbebex.gamenative.GameNativeActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for several Play Games tasks that reports their results to the native side through
 * {@link PlayGamesBridge#sendEvent} / {@link PlayGamesBridge#sendMessage}. The [kind] tag selects
 * the task being handled; [requestId] is passed back with every reply.
 */
public final class TaskResultHandler
    implements C0.c, C0.d_2, C0.e_2, C0.b_2 {
  public final PlayGamesBridge owner;
  public final int requestId;
  public final int kind;

  public TaskResultHandler(PlayGamesBridge owner, int requestId, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.requestId = requestId;
  }

  @Override
  public void onComplete(Task task) {
    switch (kind) {
      case 0:
        {
          // The cache is cleared before the task outcome is checked, so a failed task leaves it
          // empty rather than stale.
          HashMap cached = owner.progressByAchievement;
          cached.clear();

          if (task.f()) {
            JSONObject rootObj = new JSONObject();
            JSONArray buffer = new JSONArray();
            try { rootObj.putOpt("l", buffer); } catch (JSONException ignored) { /* unreachable */ }

            l0.b_2 fetched = (l0.b_2) ((com.google.android.gms.games.a_2) task.e()).a;
            DataHolder dh = fetched.a;
            int count = dh == null ? 0 : dh.h;

            for (int idx = 0; idx < count; idx++) {
              l0.d_2 row = new l0.d_2(fetched.a, idx);
              JSONObject entryObj = new JSONObject();
              try {
                int type = row.o0("type");
                // For type 0, the percent is 100 when state is 0 and 0 otherwise; other types take
                // the floor of t() over U() times 100, so 3 and 4 give 75, and 2 and 3 give 66.
                int percent =
                    type == 0
                        ? (row.o0("state") == 0 ? 100 : 0)
                        : (int) Math.floor((float) row.t() / row.U() * 100f);
                entryObj.putOpt("i", row.q0("external_achievement_id"));
                entryObj.putOpt("p", percent);
                // Keyed by external_achievement_id; a repeated id overwrites the earlier entry,
                // and the last flag is true only for state 2.
                cached.put(
                    row.q0("external_achievement_id"),
                    new AchievementProgress(
                        row.o0("type"), percent, row.o0("state") == 2));
              } catch (JSONException ignored) { /* non-fatal */ }
              // Each row is appended even if a JSONException left its object partly filled.
              buffer.put(entryObj);
            }

            // The holder is closed only after every row built on it has been read.
            if (dh != null) dh.close();
            owner.sendMessage(20, requestId, 1, 0, rootObj);
          } else {
            owner.sendEvent(20, requestId, 2);
          }
          break;
        }
      default:
        {
          if (task.f()) {
            JSONObject rootObj = new JSONObject();
            try {
              // Each field falls back to 0 when the wrapped value is null.
              rootObj.putOpt(
                  "s",
                  ((com.google.android.gms.games.a_2) task.e()).a != null
                      ? ((q0.a_2) ((com.google.android.gms.games.a_2) task.e()).a).S()
                      : 0L);
              rootObj.putOpt(
                  "r",
                  ((com.google.android.gms.games.a_2) task.e()).a != null
                      ? ((q0.a_2) ((com.google.android.gms.games.a_2) task.e()).a).T()
                      : 0L);
            } catch (JSONException ignored) { /* non-fatal */ }
            owner.sendMessage(19, requestId, 1, 0, rootObj);
          } else {
            // Failure here still goes through sendMessage, with a null payload, rather than
            // sendEvent.
            owner.sendMessage(19, requestId, 2, 0, null);
          }
          break;
        }
    }
  }

  @Override
  public void onSuccess(Object result) {
    switch (kind) {
      case 2:
        {
          Intent intent = (Intent) result;
          GameNativeActivity activity = owner.nativeHost.activity;
          activity.startActivityForResult(intent, 30000);
          // Success is reported as soon as the intent is started, not when that activity returns.
          owner.sendEvent(29, requestId, 1);
          break;
        }
      case 4:
        {
          String playerId = (String) result;
          JSONObject responseObj = new JSONObject();
          JSONArray payload = new JSONArray();
          try {
            responseObj.putOpt("d", payload);
            payload.put(playerId);
          } catch (JSONException ignored) { /* non-fatal */ }
          owner.sendMessage(31, requestId, 1, 0, responseObj);
          break;
        }
      default:
        {
          com.google.android.gms.games.l_2 statsResult = (com.google.android.gms.games.l_2) result;
          JSONObject responseObj = new JSONObject();
          try {
            responseObj.putOpt("s", statsResult.a);
          } catch (JSONException ignored) { /* non-fatal */ }
          owner.sendMessage(34, requestId, 1, 0, responseObj);
          break;
        }
    }
  }

  /**
   * Reports the same event-34 failure as the default branch of d.
   */
  @Override
  public void a() {
    owner.sendEvent(34, requestId, 2);
  }

  @Override
  public void d(Exception err) {
    switch (kind) {
      case 1:
        {
          owner.sendEvent(29, requestId, 2);
          break;
        }
      case 3:
        {
          owner.sendEvent(31, requestId, 2);
          break;
        }
      default:
        {
          owner.sendEvent(34, requestId, 2);
          break;
        }
    }
  }
}
