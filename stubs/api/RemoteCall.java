/* Stand-in for Play services' remote call body: the work a client runs for one task. */
package api;

import tasks.PendingTask;

public interface RemoteCall {
    void run(PendingTask task);
}
