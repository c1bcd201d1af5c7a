/* Stand-in for the Play services task API: completion listener. */
package C0;

public interface c {
    void onComplete(com.google.android.gms.tasks.Task task);
}
