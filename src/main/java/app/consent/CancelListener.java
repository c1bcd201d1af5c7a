/*
 * Reports a cancelled dialog to the bridge as event 3 with status 2, for the request id captured
 * when the listener was built.
 */
package app.consent;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final GameBridge bridge;
    public final int requestId;

    public CancelListener(GameBridge gameBridge, int requestId) {
        this.bridge = gameBridge;
        this.requestId = requestId;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.bridge.sendEvent(3, this.requestId, 2);
    }
}
