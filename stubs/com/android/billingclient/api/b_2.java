/* Stand-in for Play Billing: billing client builder. */
package com.android.billingclient.api;

import android.content.Context;

import games.callbacks.GamesCallbacks;

public final class b_2 {
    public GamesCallbacks a;
    public n_2 c;
    public boolean d;

    public b_2(Context context) {
    }

    /** Whether the client built is the one with pending purchases enabled. */
    public boolean a() {
        return d;
    }
}
