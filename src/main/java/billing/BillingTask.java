/*
 * Wraps a unit of work as a Runnable: run calls doWork and sends any thrown Exception to onError,
 * which passes it to the callback only when one was given.
 */
package billing;

import tasks.ErrorCallback;

public abstract class BillingTask implements Runnable {
    public final ErrorCallback callback;

    public BillingTask(ErrorCallback errorCallback) {
        this.callback = errorCallback;
    }

    public BillingTask() {
        this.callback = null;
    }

    public abstract void doWork();

    public void onError(Exception e) {
        if (this.callback != null) {
            this.callback.onError(e);
        }
    }

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            onError(e);
        }
    }
}
