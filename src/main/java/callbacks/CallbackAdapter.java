/*
 * Adapts the key-value store's write path. The first constructor builds the remote call whose run
 * hands the write request and its pending task to StoreClient.write. The second builds the success
 * listener that reports the finished write to a ResultReporter.
 */
package callbacks;

import api.RemoteCall;

import app.consent.ResultReporter;

import client.StoreClient;

import requests.WriteRequest;

import tasks.PendingTask;
import tasks.SuccessListener;

/**
 * Two roles: the write call run against the store, and the write's success reported with no value.
 */
public final class CallbackAdapter implements RemoteCall, SuccessListener {
    public final int kind;
    public final StoreClient store;
    public final WriteRequest request;
    public final ResultReporter callback;

    public CallbackAdapter(StoreClient store, WriteRequest request) {
        this.kind = 0;
        this.store = store;
        this.request = request;
        this.callback = null;
    }

    public CallbackAdapter(int kind, ResultReporter callback) {
        this.kind = kind;
        this.store = null;
        this.request = null;
        this.callback = callback;
    }

    @Override
    public void run(PendingTask task) {
        store.write(request, task);
    }

    @Override
    public void onSuccess(Object result) {
        callback.reportValue(null, true);
    }
}
