/* Stand-in for Play Billing: logger. */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class o_2 {
    public static void j(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
