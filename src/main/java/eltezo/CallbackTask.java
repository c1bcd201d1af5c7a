/*
 * Runnable base for queued prompt-service work: run calls doWork and hands any Exception to the
 * callback; a task built without one swallows failures.
 */
package eltezo;

import tasks.ErrorCallback;

public abstract class CallbackTask implements Runnable {
    public final ErrorCallback callback;

    public CallbackTask(ErrorCallback errorCallback) {
        this.callback = errorCallback;
    }

    public CallbackTask() {
        this.callback = null;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
