/* Stand-in for Play Billing: builder of a failed-event log entry. */
package com.google.android.gms.internal.play_billing;

public final class E0_2 extends a0_2 {
    E0_2(F0_2 entry) {
        super(entry);
    }

    public void d(J0_2 details) {
        ((F0_2) b).details = (K0_2) details.b;
    }

    public void f(int type) {
        ((F0_2) b).type = type;
    }
}
