package app.consent;

import app.prefs.WriteCallback;
import app.support.AppContext;

import billing.ResultListener;

import client.StoreClient;

import com.dorbebex.anative.ANative;

import listeners.ListenerAdapter;

import org.json.JSONObject;

/**
 * Module 7: key-value storage kept by the backup service. Command 1 writes {k, v}, command 2 reads
 * {k}; both answer sub 16 through ResultReporter.
 */
public final class StorageBridge extends BridgeHandler {
    public StoreClient store;

    public StorageBridge(int channelId, ANative host, AppContext helper) {
        super(channelId, host, helper);
    }

    @Override
    public void handleMessage(int command, int reqId, int arg1, int arg2, JSONObject data) {
        if (store == null) {
            store = new StoreClient(nativeHost.activity);
        }
        String key = data.optString("k");
        ResultReporter reporter = new ResultReporter(this, reqId);
        switch (command) {
            case 1: {
                // The lookup tells the writer whether the key is already stored.
                WriteCallback write = new WriteCallback(store, key, data.optString("v"), reporter);
                store.contains(key).addSuccessListener(write).addFailureListener(write);
                break;
            }
            case 2:
                store.read(key).addSuccessListener(new ResultListener(reporter, key))
                        .addFailureListener(new ListenerAdapter(17, reporter));
                break;
        }
    }
}
