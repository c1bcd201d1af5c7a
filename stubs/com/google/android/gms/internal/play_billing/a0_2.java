/* Stand-in for Play Billing: builder of a log entry b. */
package com.google.android.gms.internal.play_billing;

public class a0_2 {
    public final Object b;

    public a0_2(Object b) {
        this.b = b;
    }

    public void c() {
    }

    public Object a() {
        return b;
    }
}
