package app.consent;

import android.content.Intent;

/**
 * Success listener that starts the returned intent with request code 20000. On failure the
 * [kind] tag selects which pending state is cleared and what is reported to the native side.
 */
public final class IntentStartCallback implements C0.d_2, C0.e_2 {
  public final int kind;
  public final PlayGamesBridge owner;

  public IntentStartCallback(PlayGamesBridge owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void d(Exception err) {
    // Kind 0 falls back to signIn(false) and kind 1 clears the load flag. The default also cancels
    // the timeout so it cannot send a second status 3.
    switch (kind) {
      case 0:
        {
          owner.signInStarted = false;
          owner.isReady = true;
          owner.signIn(false);
          break;
        }
      case 1:
        {
          owner.loadStarted = false;
          owner.sendEvent(1, 0, 3);
          break;
        }
      default:
        {
          owner.handler.removeMessages(0);
          owner.signInStarted = false;
          owner.sendEvent(1, 0, 3);
          break;
        }
    }
  }

  @Override
  public void onSuccess(Object result) {
    Intent intent = (Intent) result;
    // Request code 20000 is used for every kind.
    owner.nativeHost.activity.startActivityForResult(intent, 20000);
  }
}
