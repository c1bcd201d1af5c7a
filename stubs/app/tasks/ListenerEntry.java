/* Stand-in for the Play services task listener record: one listener, its executor and what it waits for. */
package app.tasks;

import java.util.concurrent.Executor;

import tasks.FailureListener;
import tasks.SuccessListener;

public final class ListenerEntry {
    static final int SUCCESS = 0, FAILURE = 1, ON_FAILURE = 2, COMPLETE = 3, CANCEL = 4, CONTINUE = 6;

    public final Executor executor;
    public final Object listener;
    public final TaskImpl next;
    public final int kind;

    /** Kind 6 runs a continuation (games_v2.n_2) that completes next. */
    public ListenerEntry(Executor executor, Object listener, TaskImpl next, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.next = next;
        this.kind = kind;
    }

    /** Told only if the task is cancelled, which no local call does. */
    public ListenerEntry(Executor executor, CompleteListener listener) {
        this(executor, listener, null, CANCEL);
    }

    void fire(TaskImpl task) {
        executor.execute(() -> {
            switch (kind) {
                case SUCCESS:
                    if (task.error == null) ((SuccessListener) listener).onSuccess(task.result);
                    break;
                case FAILURE:
                    if (task.error != null) ((C0.d_2) listener).d(task.error);
                    break;
                case ON_FAILURE:
                    if (task.error != null) ((FailureListener) listener).onFailure(task.error);
                    break;
                case COMPLETE:
                    ((C0.c) listener).onComplete(task);
                    break;
                case CONTINUE:
                    ((com.google.android.gms.internal.games_v2.n_2) listener).then(task, next);
                    break;
            }
        });
    }
}
