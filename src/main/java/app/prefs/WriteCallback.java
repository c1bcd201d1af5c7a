/*
 * Finishes a lookup-then-write sequence: either way it writes the stored key and value, using the
 * lookup's boolean result as the cache flag, or false on failure.
 */
package app.prefs;

import client.StoreClient;

import tasks.FailureListener;
import tasks.SuccessListener;

import app.consent.ResultReporter;

public final class WriteCallback implements FailureListener, SuccessListener {
    public final StoreClient store;
    public final String key;
    public final String value;
    public final ResultReporter callback;

    public WriteCallback(StoreClient store, String key, String value, ResultReporter callback) {
        this.store = store;
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        // A failed lookup still writes, with the flag cleared
        KeyValueWriter.write(store, key, value, false, callback);
    }

    @Override
    public void onSuccess(Object result) {
        // A non-Boolean result throws ClassCastException; null throws NullPointerException on
        // unboxing.
        boolean found = (Boolean)result;
        KeyValueWriter.write(store, key, value, found, callback);
    }
}
