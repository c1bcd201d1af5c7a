/*
 * Second step of the restore chain. It processes the "inapp" results with neither notify nor
 * spinner, then queries "subs" purchases for a PurchaseQueryListener. Whether the first pass
 * reported a purchase becomes that listener's notify flag, so spinner notifications fire only when
 * the first pass found nothing.
 */
package com.lanrano.inapp;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.List;

import tasks.CallbackRunnable;

public final class SubscriptionQueryListener implements com.android.billingclient.api.m_2 {

	public final RestoreCallback owner;

	public SubscriptionQueryListener(RestoreCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void a(com.android.billingclient.api.h_2 result, List purchases) {
		InAppPlay plugin = owner.plugin;
		boolean notify = InAppPlay.processPurchases(plugin, result, (List)purchases, false, false, owner.forceRefresh);
		
		com.android.billingclient.api.c client = plugin.client;
		com.android.billingclient.api.m_2 listener = new PurchaseQueryListener(this, notify);
		client.getClass();
		com.android.billingclient.api.s queryRequest = new com.android.billingclient.api.s(client, listener, "subs");
		// The same null fallback as in RestoreCallback makes sure the PurchaseQueryListener is
		// still called.
		if (com.android.billingclient.api.c.h(queryRequest, 30000L, new CallbackRunnable(client, listener, 14, false), client.n(), client.g()) == null)
		{
			final com.android.billingclient.api.h_2 placeholderResult = client.q();
			client.D(9, placeholderResult, zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC);
			listener.a(placeholderResult, zzbw.l());
		}
	}
}
