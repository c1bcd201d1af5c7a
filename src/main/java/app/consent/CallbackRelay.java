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
        JSONObject body = new JSONObject();
        try {
            body.putOpt("e", e.getMessage());
        } catch (JSONException unused) {
        }
        this.bridge.sendMessage(22, this.requestId, 2, 0, body);
    }

    /**
     * On success the body carries "r" only when result is non-null. If building or sending fails, the
     * reply falls back to event 13 with status 2.
     */
    public void reportResult(String result, boolean success) {
        if (success) {
            try {
                JSONObject body = new JSONObject();
                if (result != null) {
                    body.put("r", result);
                }
                bridge.sendMessage(13, requestId, 1, 0, body);
                return;
            } catch (Exception e) {
                bridge.sendEvent(13, requestId, 2);
                return;
            }
        }
        bridge.sendEvent(13, requestId, 2);
    }
}
