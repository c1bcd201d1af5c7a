/* Stand-in for Play Games saved-game metadata: its unique name and the stored version it was opened at. */
package results;

public final class TaskResult {
    public final String snapshotId;
    public final int version;

    public TaskResult(String snapshotId, int version) {
        this.snapshotId = snapshotId;
        this.version = version;
    }
}
