/* Stand-in for the Play Games log. */
package com.google.android.gms.internal.games_v2;

import android.util.Log;

public final class L_2 {
    public static void m(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
