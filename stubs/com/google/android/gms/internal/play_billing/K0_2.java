/* Stand-in for Play Billing: details of a logged billing failure. */
package com.google.android.gms.internal.play_billing;

public final class K0_2 {
    int code;
    String message;
    zzjd reason;

    public static J0_2 q() {
        return new J0_2(new K0_2());
    }

    public static void p(K0_2 entry, int code) {
        entry.code = code;
    }

    public static void s(K0_2 entry, String message) {
        entry.message = message;
    }

    @Override
    public String toString() {
        return "code " + code + " " + reason + " " + message;
    }
}
