/* Stand-in for the Play services Task, as the service calls return it. */
package tasks;

public abstract class Task extends com.google.android.gms.tasks.Task {
}
