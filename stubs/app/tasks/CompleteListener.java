/* Stand-in for the Play services task API: told when a task is cancelled. */
package app.tasks;

public interface CompleteListener {
    void a();
}
