/* Stand-in for Play Billing: product details params of a purchase flow (details a). */
package com.android.billingclient.api;

import app.core.DispatchHolder;

public final class e_2 {
    public final l_2 a;

    public e_2(DispatchHolder builder) {
        a = (l_2) builder.item;
    }
}
