/*
 * Starts the first of two chained purchase queries once the connection is ready. It requests
 * "inapp" purchases with a SubscriptionQueryListener, which then runs the "subs" query.
 * showSpinner and forceRefresh travel along the chain to processPurchases.
 */
package com.lanrano.inapp;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;

import tasks.CallbackRunnable;

public final class RestoreCallback implements ConnectionCallback {

	public final boolean showSpinner, forceRefresh;
	public final InAppPlay plugin;
	
	public RestoreCallback(InAppPlay plugin, boolean forceRefresh, boolean showSpinner) {
		this.plugin = plugin;
		this.forceRefresh = forceRefresh;
		this.showSpinner = showSpinner;
	}

	@Override
	public final void onSetupFinished(boolean connected) {
		if (!connected)
			return;

		com.android.billingclient.api.c client = plugin.client;
		com.android.billingclient.api.m_2 listener = new SubscriptionQueryListener(this);
		client.getClass();
		com.android.billingclient.api.s queryRequest = new com.android.billingclient.api.s(client, listener, "inapp");
		// When c.h returns null, the listener is called directly with client.q() and zzbw.l(), so
		// the chain still moves on to its next step.
		if (com.android.billingclient.api.c.h(queryRequest, 30000L, new CallbackRunnable(client, listener, 14, false), client.n(), client.g()) == null)
		{
			final com.android.billingclient.api.h_2 placeholderResult = client.q();
			client.D(9, placeholderResult, zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC);
			listener.a(placeholderResult, zzbw.l());
		}
	}
}
