/* Stand-in for Play Billing: log entry of a billing event that succeeded. */
package com.google.android.gms.internal.play_billing;

public final class I0_2 {
    int type;
    R0 location;

    public static a0_2 q() {
        return new a0_2(new I0_2());
    }

    public static void p(I0_2 entry, int type) {
        entry.type = type;
    }

    public static void t(I0_2 entry, R0 location) {
        entry.location = location;
    }

    @Override
    public String toString() {
        return "billing event " + type + ", " + location;
    }
}
