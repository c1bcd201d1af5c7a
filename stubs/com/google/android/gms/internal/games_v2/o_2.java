/* Stand-in for the Play Games sign-in client factory. */
package com.google.android.gms.internal.games_v2;

import android.content.Context;

public final class o_2 {
    public static t_2 a(Context context) {
        return new t_2(context);
    }
}
