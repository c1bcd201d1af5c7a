/*
 * Base class for the native-side handler of one message channel. Subclasses override the lifecycle
 * hooks and handleMessage. Every reply goes out through sendMessage as one JSON string, delivered
 * by UnitySendMessage to the Unity object "[libCoreNativeBehaviour]" and its onNativeMessage
 * method. The active flag is set by onResume and cleared by onPause.
 */
package app.consent;

import android.content.Intent;
import android.content.res.Configuration;

import com.dorbebex.anative.ANative;
import com.unity3d.player.UnityPlayer;

import app.support.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BridgeHandler {
    /**
     * Written into every outgoing envelope as "co", so replies can be told apart by channel.
     */
    public final int channelId;
    public final AppContext activityHelper;
    public final ANative nativeHost;
    public boolean active;

    public BridgeHandler(int channelId, ANative host, AppContext helper) {
        this.channelId = channelId;
        nativeHost = host;
        activityHelper = helper;
    }

    public void onConfigChanged(Configuration newConfig) {}

    public void onPause() {
        active = false;
    }

    public void onResume() {
        active = true;
    }

    public void onNewIntent(Intent intent) {}

    public void onNativeEvent(int requestCode, int resultCode) {}

    public void onRelease() {}

    public abstract void handleMessage(int command, int reqId, int arg1, int arg2, JSONObject data);

    /**
     * The envelope keys are co, c (sub-command), r (request id), a1, a2 and d, and a null data
     * becomes JSON null. If building the envelope throws, nothing is sent.
     */
    public final void sendMessage(int sub, int reqId, int arg1, int arg2, JSONObject data) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("co", channelId);
            msg.put("c", sub);
            msg.put("r", reqId);
            msg.put("a1", arg1);
            msg.put("a2", arg2);
            msg.put("d", data == null ? JSONObject.NULL : data);
        } catch (JSONException je) { return; }
        UnityPlayer.UnitySendMessage("[libCoreNativeBehaviour]", "onNativeMessage", msg.toString());
    }

    public final void sendMessageWithData(int sub, int reqId, JSONObject data) {
        sendMessage(sub, reqId, 0, 0, data);
    }

    /**
     * For example, sendEvent(5, 7, 1) sends c 5, r 7, a1 1, a2 0 and d null.
     */
    public final void sendEvent(int sub, int reqId, int arg1) {
        sendMessage(sub, reqId, arg1, 0, null);
    }
}
