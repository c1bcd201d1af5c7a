/* Stand-in for Play Billing: where a logged billing event happened. */
package com.google.android.gms.internal.play_billing;

public final class R0 {
    int location;

    public static a0_2 p() {
        return new a0_2(new R0());
    }

    public static void q(R0 entry, int location) {
        entry.location = location;
    }

    @Override
    public String toString() {
        return "location " + location;
    }
}
