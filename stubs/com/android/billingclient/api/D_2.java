/* Stand-in for Play Billing: the billing results the local service answers with. */
package com.android.billingclient.api;

public final class D_2 {
    public static final h_2 i = new h_2(0, "");
    public static final h_2 j = new h_2(-1, "Service not connected");
    public static final h_2 k = new h_2(-3, "Service timed out");
    public static final h_2 l = new h_2(-2, "Feature not supported");
    public static final h_2 m = new h_2(1, "User cancelled");
}
