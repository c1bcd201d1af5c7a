/* Stand-in for Play Billing: one product of a details query (id a, type b). */
package com.android.billingclient.api;

import app.core.DispatchHolder;

public final class o_2 {
    public final String a;
    public final String b;

    public o_2(DispatchHolder builder) {
        a = (String) builder.item;
        b = builder.qualifier;
    }
}
