/* Stand-in for the Play services task API: failure listener. */
package C0;

public interface d_2 {
    void d(Exception e);
}
