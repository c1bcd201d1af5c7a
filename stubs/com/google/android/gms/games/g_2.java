/* Stand-in for the Play Games friends list. */
package com.google.android.gms.games;

import com.google.android.gms.common.data.DataHolder;

public final class g_2 {
    public final DataHolder a;

    public g_2(DataHolder a) {
        this.a = a;
    }
}
