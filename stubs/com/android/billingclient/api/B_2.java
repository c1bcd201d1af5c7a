/* Stand-in for Play Billing: builds the log entry of a billing event. */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.I0_2;
import com.google.android.gms.internal.play_billing.zzjk;

public final class B_2 {
    public static int a;

    public static I0_2 c(int type, zzjk action) {
        I0_2 entry = new I0_2();
        I0_2.p(entry, type);
        return entry;
    }
}
