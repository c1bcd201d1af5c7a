/* Stand-in for Play Billing: answers a request that timed out with a timeout result and no purchases. */
package tasks;

import com.android.billingclient.api.D_2;
import com.android.billingclient.api.c;
import com.android.billingclient.api.m_2;
import com.google.android.gms.internal.play_billing.zzbw;

public final class CallbackRunnable implements Runnable {
    private final c client;
    private final m_2 listener;
    private final int kind;

    public CallbackRunnable(c client, m_2 listener, int kind, boolean unused) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.D(kind, D_2.k, null);
        listener.a(D_2.k, zzbw.l());
    }
}
