package app.consent;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackRelay {
    public final GameBridge bridge;
    public final int requestId;

    public CallbackRelay(GameBridge gameBridge, int requestId) {
        this.bridge = gameBridge;
        this.requestId = requestId;
    }

    /**
     * The exception message goes under "e". putOpt omits it when the message is null.
     */
    public void reportFailure(Exception e) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("e", e.getMessage());
        } catch (JSONException unused) {
        }
        this.bridge.sendMessage(22, this.requestId, 2, 0, jSONObject);
    }

    /**
     * On success the body carries "r" only when result is non-null. If building or sending fails, the
     * reply falls back to event 13 with status 2.
     */
    public void reportResult(String result, boolean success) {
        BridgeHandler bridgeHandler = this.bridge;
        int i = this.requestId;
        if (success) {
            try {
                JSONObject jSONObject = new JSONObject();
                if (result != null) {
                    jSONObject.put("r", result);
                }
                bridgeHandler.sendMessage(13, this.requestId, 1, 0, jSONObject);
                return;
            } catch (Exception e) {
                bridgeHandler.sendEvent(13, i, 2);
                return;
            }
        }
        bridgeHandler.sendEvent(13, i, 2);
    }
}
