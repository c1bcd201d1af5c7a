/*
 * Serves two roles, chosen by which callback fires. onComplete treats owner as a
 * BillingServiceClient and key as an ErrorCallback, and removes that callback from the client's
 * death-callback set under the client's lock. onSuccess treats owner as a ResultReporter and key
 * as a String lookup key into the response entries. A listener built for one role throws
 * ClassCastException if the other callback is invoked.
 */
package billing;

import app.consent.ResultReporter;
import app.prefs.KeyValueWriter;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;

import response.ResponseData;
import response.ResponseEntry;
import tasks.CompleteListener;
import tasks.ErrorCallback;
import tasks.SuccessListener;

public final class ResultListener implements CompleteListener, SuccessListener {
    public final Object owner;
    public final Object key;

    public ResultListener(Object owner, Object key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onComplete(Task task) {
        BillingServiceClient billingServiceClient = (BillingServiceClient) this.owner;
        ErrorCallback errorCallback = (ErrorCallback) this.key;
        synchronized (billingServiceClient.lock) {
            // Taking the client's lock keeps this removal from overlapping the iterate-and-clear
            // that BinderDeathListener runs on the same set.
            billingServiceClient.deathCallbacks.remove(errorCallback);
        }
    }

    /** Reports the entry stored under the key as a string, or null when it is missing or empty. */
    @Override
    public void onSuccess(Object result) {
        ResultReporter reporter = (ResultReporter) this.owner;
        Map entries = Collections.unmodifiableMap(((ResponseData) result).entries);
        if (entries == null) {
            reporter.reportValue(null, true);
            return;
        }
        ResponseEntry responseEntry = (ResponseEntry) entries.get((String) this.key);
        if (responseEntry == null) {
            reporter.reportValue(null, true);
            return;
        }
        byte[] bytes = responseEntry.data;
        // An empty byte array is treated like a missing entry, so callers cannot tell the two
        // apart.
        if (bytes == null || bytes.length == 0) {
            reporter.reportValue(null, true);
            return;
        }
        // A failure while decoding with KeyValueWriter.utf8Charset is reported as null instead of
        // propagating; every path passes true as the second argument.
        try {
            reporter.reportValue(new String(bytes, KeyValueWriter.utf8Charset), true);
        } catch (Exception ignored) {
            reporter.reportValue(null, true);
        }
    }
}
