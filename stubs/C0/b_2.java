/* Stand-in for the Play services task API: cancellation listener. */
package C0;

public interface b_2 extends app.tasks.CompleteListener {
}
