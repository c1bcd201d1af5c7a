/* Stand-in for Play Billing: billing client state listener (setup finished, disconnected). */
package com.android.billingclient.api;

public interface d_2 {
    void a(h_2 result);

    void c();
}
