/*
 * Answers Unity queries about the request ids held as keys of activeIds, a map the constructor
 * creates empty. Command 1 lists those keys. Commands 2 to 4 look up the id in arg1 and, when no
 * entry exists, reply on their own sub-command with that id echoed in a1 and a fixed a2. The
 * native-event and new-intent hooks walk the same map's values.
 */
package app.consent;

import android.content.Intent;

import com.dorbebex.anative.ANative;

import app.support.AppContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PendingRequestHandler extends BridgeHandler {
    /**
     * The keys are read as Integer request ids by command 1. The map is final and assigned only in
     * the constructor.
     */
    public final HashMap activeIds;

                @Override
                public final void onNativeEvent(int requestCode, int resultCode) {
                    if (activeIds != null) {
                        for (Iterator iterator = activeIds.values().iterator(); iterator.hasNext(); ) {
                            iterator.next().getClass();
                            throw new ClassCastException();
                        }
                    }
                }

                @Override
                public void onNewIntent(Intent intent) {
                    if (activeIds != null) {
                        for (Iterator iterator = activeIds.values().iterator(); iterator.hasNext(); ) {
                            iterator.next().getClass();
                            throw new ClassCastException();
                        }
                    }
                }

    public PendingRequestHandler(int channelId, ANative host, AppContext helper) {
        super(channelId, host, helper);
        // getClass on a null helper throws NullPointerException, so the handler cannot be built
        // without a helper.
        helper.getClass();
        activeIds = new HashMap(0);
    }

    @Override
    public final void handleMessage(int command, int reqId, int arg1, int arg2, JSONObject data) {
        HashMap ids = activeIds;
        switch (command) {
            case 1: {
                // Replies {"l":[ids]} on sub-command 1. The order follows HashMap iteration and is
                // not sorted, and an empty map gives an empty list.
                JSONObject response = new JSONObject();
                JSONArray arr = new JSONArray();
                try {
                    response.putOpt("l", arr);
                    if (ids != null) {
                        Set<Integer> keys = ids.keySet();
                        for (Integer key : keys) {
                            arr.put(key.intValue());
                        }
                    }
                } catch (JSONException ex) {
                }
                sendMessageWithData(1, reqId, response);
                break;
            }
            case 2: {
                if (ids != null) {
                    Object holder = ids.get(arg1);
                    if (holder != null) {
                        throw new ClassCastException();
                    }
                }
                // For example, command 2 with reqId 9 and arg1 5 sends c 2, r 9, a1 5, a2 2.
                sendMessage(2, reqId, arg1, 2, null);
                break;
            }
            case 3: {
                if (ids != null) {
                    Object holder = ids.get(arg1);
                    if (holder != null) {
                        throw new ClassCastException();
                    }
                }
                // Command 3 replies with a2 1, while commands 2 and 4 reply with a2 2.
                sendMessage(3, reqId, arg1, 1, null);
                break;
            }
            case 4: {
                if (ids != null) {
                    Object holder = ids.get(arg1);
                    if (holder != null) {
                        throw new ClassCastException();
                    }
                }
                sendMessage(4, reqId, arg1, 2, null);
                break;
            }

        }
    }
}
