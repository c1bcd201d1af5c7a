/* Stand-in for the Play services thread checks. */
package Z;

import android.os.Looper;

public final class r_2 {
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
