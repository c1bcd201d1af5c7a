package app.consent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler for the sign-in timeout: message 0 clears [PlayGamesBridge.signInStarted] and
 * reports status 3 for event 1 to the native side.
 */
public final class CallbackHandler extends Handler {
  public final PlayGamesBridge owner;

  public CallbackHandler(PlayGamesBridge owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    // Any message code other than 0 is ignored.
    if (msg.what != 0) return;
    // The flag is cleared before reporting, so a new sign-in can start after the timeout.
    owner.signInStarted = false;
    owner.sendEvent(1, 0, 3);
  }
}
