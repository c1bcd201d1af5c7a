/* Stand-in for Play Billing: a billing result, response code a and debug message c. */
package com.android.billingclient.api;

public final class h_2 {
    public final int a;
    public final String c;

    public h_2(int a, String c) {
        this.a = a;
        this.c = c;
    }
}
