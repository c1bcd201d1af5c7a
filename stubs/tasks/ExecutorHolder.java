/* Stand-in for the Play services executor holder: an executor tagged with its kind. */
package tasks;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final int kind;
    public final Executor executor;

    public ExecutorHolder(int kind, Executor executor) {
        this.kind = kind;
        this.executor = executor;
    }
}
