package listeners;

import app.consent.ResultReporter;

import tasks.FailureListener;

/**
 * Reports a failed storage call with status 2 and no value.
 */
public final class ListenerAdapter implements FailureListener {
    public final int kind;
    public final ResultReporter callback;

    public ListenerAdapter(int kind, ResultReporter callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        callback.reportValue(null, false);
    }
}
