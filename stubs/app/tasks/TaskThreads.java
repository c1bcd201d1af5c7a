/* Stand-in for the Play services task executors. */
package app.tasks;

public final class TaskThreads {
    public static final MainThreadExecutor MAIN = new MainThreadExecutor();
}
