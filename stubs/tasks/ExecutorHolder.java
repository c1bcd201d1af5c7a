/* Stand-in for the Play services executor holder (nothing here reads the executor back). */
package tasks;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public ExecutorHolder(int kind, Executor executor) {
    }
}
