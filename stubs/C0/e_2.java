/* Stand-in for the Play services task API: success listener. */
package C0;

public interface e_2 extends tasks.SuccessListener {
}
