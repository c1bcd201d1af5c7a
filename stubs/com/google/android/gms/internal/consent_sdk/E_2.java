/* Stand-in for the consent form service's thread check: forms are asked for on the main thread. */
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class E_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called from the main thread.");
    }
}
