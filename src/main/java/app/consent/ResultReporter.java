/*
 * Sends a string result back through the bridge as message 16 for a stored request id.
 */
package app.consent;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultReporter {
    public final BridgeHandler bridge;
    public final int requestId;

    public ResultReporter(BridgeHandler bridge, int requestId) {
        this.bridge = bridge;
        this.requestId = requestId;
    }

    /**
     * A non-null value goes in body field v, and a null value sends no body. Success gives status
     * 1, failure gives status 2, and arg2 is always 0.
     */
    public void reportValue(String value, boolean success) {
        JSONObject messageBody;
        if (value != null) {
            messageBody = new JSONObject();
            try {
                messageBody.putOpt("v", value);
            } catch (JSONException ignored) {
            }
        } else {
            messageBody = null;
        }
        int status = success ? 1 : 2;
        this.bridge.sendMessage(16, this.requestId, status, 0, messageBody);
    }
}
