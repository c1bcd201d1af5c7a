/* Stand-in for Play Billing: the billing client built with pending purchases enabled. */
package com.android.billingclient.api;

import android.content.Context;

import games.callbacks.GamesCallbacks;

public final class A_2 extends c {
    public A_2(GamesCallbacks pending, Context context, n_2 listener, b_2 builder) {
        super(pending, context, listener, builder);
    }

    public A_2(GamesCallbacks pending, Context context, b_2 builder) {
        super(pending, context, null, builder);
    }
}
