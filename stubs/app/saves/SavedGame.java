/* Stand-in for a Play Games saved game: its metadata and its open contents. */
package app.saves;

import results.TaskResult;

public final class SavedGame implements t0.b_2 {
    public final TaskResult metadata;
    public final SavedContents contents;

    public SavedGame(TaskResult metadata, SavedContents contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    public SavedContents getContents() {
        return contents;
    }

    @Override
    public SavedContents n0() {
        return contents;
    }
}
