/* Stand-in for Play Billing: builder of failure details. */
package com.google.android.gms.internal.play_billing;

public final class J0_2 extends a0_2 {
    J0_2(K0_2 entry) {
        super(entry);
    }

    public void d(zzjd reason) {
        ((K0_2) b).reason = reason;
    }
}
