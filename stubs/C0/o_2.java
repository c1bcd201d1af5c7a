/* Stand-in for the Play services task API: listeners added by their short names. */
package C0;

import java.util.concurrent.Executor;

import tasks.FailureListener;
import tasks.SuccessListener;

public interface o_2 {
    void c(Executor executor, SuccessListener listener);

    void h(FailureListener listener);
}
