/* Stand-in for the Play services task completion source: completes its task once. */
package app.tasks;

import tasks.ErrorCallback;

public final class TaskSource implements ErrorCallback {
    public final TaskImpl task;

    public TaskSource() {
        this(new TaskImpl());
    }

    public TaskSource(TaskImpl task) {
        this.task = task;
    }

    @Override
    public void setResult(Object result) {
        task.complete(result, null);
    }

    @Override
    public void onError(Exception e) {
        task.complete(null, e);
    }
}
