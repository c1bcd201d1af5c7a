/* Stand-in for the key-value backup service client: keeps the bytes under their key in the app's preferences. */
package client;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import api.CallBuilder;
import requests.WriteRequest;
import response.ResponseData;
import response.ResponseEntry;
import tasks.PendingTask;

import java.io.IOException;
import java.util.HashMap;

/**
 * Keeps each key's bytes Base64-encoded in the private preferences file; contains and read answer
 * at once with tasks already finished.
 */
public final class StoreClient {
    private final SharedPreferences prefs;

    public StoreClient(Context context) {
        prefs = context.getSharedPreferences("key_value_backup", Context.MODE_PRIVATE);
    }

    public PendingTask call(int kind, CallBuilder call) {
        PendingTask task = new PendingTask(null, null);
        call.call.run(task);
        return task;
    }

    public void write(WriteRequest request, PendingTask task) {
        boolean ok = prefs.edit().putString(request.key, Base64.encodeToString(request.bytes, Base64.NO_WRAP)).commit();
        task.finish(ok, ok ? null : new IOException("write failed: " + request.key));
    }

    public PendingTask contains(String key) {
        return new PendingTask(prefs.contains(key), null);
    }

    public PendingTask read(String key) {
        HashMap entries = new HashMap();
        String stored = prefs.getString(key, null);
        if (stored != null) {
            entries.put(key, new ResponseEntry(Base64.decode(stored, Base64.NO_WRAP)));
        }
        return new PendingTask(new ResponseData(entries), null);
    }
}
