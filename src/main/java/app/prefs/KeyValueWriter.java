/*
 * Encodes a string value as UTF-8 bytes and submits it, with its key and a cache flag, as one
 * write call on the store client. Success and failure of that call both go to the same result
 * reporter through listener adapters.
 */
package app.prefs;

import tasks.CallbackExecutors;
import tasks.PendingTask;

import app.consent.ResultReporter;

import listeners.ListenerAdapter;

import requests.WriteRequest;

import features.ApiFeature;

import api.CallBuilder;

import validation.Checks;

import callbacks.CallbackAdapter;

import client.StoreClient;
import client.StoreFeatures;

public abstract class KeyValueWriter {

    public static final java.nio.charset.Charset utf8Charset = java.nio.charset.Charset.forName("UTF-8");

    public static void write(StoreClient store, String key, String value, boolean alreadyInCache, ResultReporter callback) {
        // The key is checked before encoding; a null value would then throw NullPointerException
        // at getBytes.
        Checks.checkNotEmpty(key, "key cannot be null or empty");

        // Convert string value to byte array for writing
        byte[] byteValue = value.getBytes(utf8Charset);

        WriteRequest writeRequest = new WriteRequest(byteValue, alreadyInCache, key);

        CallBuilder builder = CallBuilder.builder();

        builder.features = new ApiFeature[] {StoreFeatures.KEY_VALUE, StoreFeatures.KEY_VALUE_WRITE};
        builder.call = new CallbackAdapter(store, writeRequest);
        builder.methodKey = 1645;
        builder.autoResolve = false;

        // Listeners attach to the returned pending task, so the reporter hears either outcome.
        PendingTask task = store.call(1, builder.build());
        task.addSuccessListener(CallbackExecutors.DEFAULT, new CallbackAdapter(12, callback));
        task.addFailureListener(new ListenerAdapter(17, callback));
    }
}
