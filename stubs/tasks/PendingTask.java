/* Stand-in for a Play services task of the key-value backup service: a finished result or error, handed to listeners. */
package tasks;

import java.util.concurrent.Executor;

/**
 * Holds a result or error, but unlike Play services, listeners added before finish() never see its
 * outcome.
 */
public final class PendingTask {
    private Object result;
    private Exception error;

    public PendingTask(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public void finish(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public PendingTask addSuccessListener(SuccessListener listener) {
        return addSuccessListener(CallbackExecutors.DEFAULT, listener);
    }

    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        if (error == null) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }

    public PendingTask addFailureListener(FailureListener listener) {
        if (error != null) {
            CallbackExecutors.DEFAULT.execute(() -> listener.onFailure(error));
        }
        return this;
    }
}
