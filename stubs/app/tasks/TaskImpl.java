/* Stand-in for the Play services Task: completes once, then hands its outcome to each listener on its executor. */
package app.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import tasks.FailureListener;
import tasks.SuccessListener;

public class TaskImpl extends tasks.Task implements C0.o_2 {
    public final ArrayList listeners = new ArrayList();
    public boolean done;
    public Object result;
    public Exception error;

    public static TaskImpl of(Object result, Exception error) {
        TaskImpl task = new TaskImpl();
        task.complete(result, error);
        return task;
    }

    /**
     * A second call overwrites the outcome and fires any new listeners. In Play services, setting
     * a result on a task that is already complete throws instead.
     */
    public void complete(Object result, Exception error) {
        this.result = result;
        this.error = error;
        this.done = true;
        flushIfComplete();
    }

    /** Hands the outcome to the listeners added so far, each once. */
    public void flushIfComplete() {
        if (!done) {
            return;
        }
        ArrayList entries = new ArrayList(listeners);
        listeners.clear();
        for (Object entry : entries) {
            ((ListenerEntry) entry).fire(this);
        }
    }

    private TaskImpl add(Executor executor, Object listener, int kind) {
        listeners.add(new ListenerEntry(executor, listener, null, kind));
        flushIfComplete();
        return this;
    }

    public void addSuccessListener(Executor executor, SuccessListener listener) {
        add(executor, listener, ListenerEntry.SUCCESS);
    }

    public void addFailureListener(C0.d_2 listener) {
        addFailureListenerOn(TaskThreads.MAIN, listener);
    }

    public void addFailureListenerOn(Executor executor, C0.d_2 listener) {
        add(executor, listener, ListenerEntry.FAILURE);
    }

    @Override
    public com.google.android.gms.tasks.Task a(C0.c listener) {
        return add(TaskThreads.MAIN, listener, ListenerEntry.COMPLETE);
    }

    @Override
    public Object e() {
        return result;
    }

    @Override
    public boolean f() {
        return done && error == null;
    }

    @Override
    public void c(Executor executor, SuccessListener listener) {
        addSuccessListener(executor, listener);
    }

    @Override
    public void h(FailureListener listener) {
        add(TaskThreads.MAIN, listener, ListenerEntry.ON_FAILURE);
    }
}
