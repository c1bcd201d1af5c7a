/* Stand-in for a Play Games saved-game open: the saved game (a), or a conflict (b). */
package com.google.android.gms.games;

public final class m_2 {
    public final Object a;
    public final n_2 b;

    public m_2(Object a, n_2 b) {
        this.a = a;
        this.b = b;
    }
}
