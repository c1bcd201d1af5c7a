/*
 * Declares a single accessor, a, returning an e_2, on top of g_2.
 */
package androidx.savedstate;

import androidx.lifecycle.g_2;

public interface f_2 extends g_2 {
    e_2 a();
}
