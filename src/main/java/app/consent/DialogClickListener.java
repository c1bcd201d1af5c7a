/*
 * Reports a dialog button press to the bridge as event 3, for the request id stored at
 * construction.
 */
package app.consent;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int buttonResult;
    public final GameBridge bridge;
    public final int requestId;

    public DialogClickListener(GameBridge gameBridge, int requestId, int buttonResult) {
        this.buttonResult = buttonResult;
        this.bridge = gameBridge;
        this.requestId = requestId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The outcome depends only on the buttonResult fixed at construction, not on which. A
        // value of 0 sends status 1, and any other value sends status 2, the same status a cancel
        // sends.
        switch (this.buttonResult) {
            case 0:
                this.bridge.sendEvent(3, this.requestId, 1);
                break;
            default:
                this.bridge.sendEvent(3, this.requestId, 2);
                break;
        }
    }
}
