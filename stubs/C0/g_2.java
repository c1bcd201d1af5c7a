/* Stand-in for the Play services task executors. */
package C0;

import java.util.concurrent.Executor;

public final class g_2 {
    public static final Executor a = app.tasks.TaskThreads.MAIN;
}
