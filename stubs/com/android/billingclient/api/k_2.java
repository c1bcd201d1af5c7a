/* Stand-in for Play Billing: subscription offer (offer token a, pricing phases b). */
package com.android.billingclient.api;

import java.util.ArrayList;

public final class k_2 {
    public static final class Phases {
        public final ArrayList items = new ArrayList();
    }

    public final String a;
    public final Phases b = new Phases();

    public k_2(String offerToken, j_2 phase) {
        a = offerToken;
        b.items.add(phase);
    }
}
