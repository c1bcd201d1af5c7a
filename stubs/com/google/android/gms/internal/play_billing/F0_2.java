/* Stand-in for Play Billing: log entry of a billing event that failed. */
package com.google.android.gms.internal.play_billing;

public final class F0_2 {
    K0_2 details;
    int type;
    R0 location;

    public static E0_2 s() {
        return new E0_2(new F0_2());
    }

    public static void x(F0_2 entry, R0 location) {
        entry.location = location;
    }

    @Override
    public String toString() {
        return "billing event " + type + " failed: " + details + ", " + location;
    }
}
