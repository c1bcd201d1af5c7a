/* Stand-in for the Play services task API (completion listener). */
package tasks;

public interface CompleteListener {
    void onComplete(com.google.android.gms.tasks.Task task);
}
