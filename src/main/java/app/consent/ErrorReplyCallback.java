package app.consent;

import org.json.JSONObject;

/**
 * Failure listener that reports event 35 with status 2 and the given payload to the native
 * side. [kind] tells the call sites apart; all of them are handled alike.
 */
public final class ErrorReplyCallback implements C0.d_2 {
  public final PlayGamesBridge owner;
  public final JSONObject payload;
  public final int kind;

  public ErrorReplyCallback(PlayGamesBridge owner, JSONObject payload, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public final void d(Exception err) {
    // Both branches send the same reply. The payload given at construction goes out unchanged on
    // every failure.
    switch (kind) {
      case 0:
        owner.sendMessage(35, 0, 2, 0, payload);
        break;
      default:
        owner.sendMessage(35, 0, 2, 0, payload);
        break;
    }
  }
}
