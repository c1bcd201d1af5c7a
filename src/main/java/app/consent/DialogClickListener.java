package app.consent;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int buttonResult;
    public final GameBridge bridge;
    public final int requestId;

    public DialogClickListener(GameBridge gameBridge, int i, int i2) {
        this.buttonResult = i2;
        this.bridge = gameBridge;
        this.requestId = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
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
