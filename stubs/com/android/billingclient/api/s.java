/* Stand-in for Play Billing: the purchases query of one product type, run on the client's executor. */
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class s implements Callable {
    private final c client;
    private final m_2 listener;
    private final String type;

    public s(c client, m_2 listener, String type) {
        this.client = client;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public Object call() {
        listener.a(D_2.i, client.purchases(type));
        return null;
    }
}
