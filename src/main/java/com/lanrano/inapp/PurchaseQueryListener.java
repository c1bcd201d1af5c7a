/*
 * Hands the "subs" query results to InAppPlay.processPurchases, passing its restoring flag as
 * notify along with the spinner and refresh flags of the originating RestoreCallback.
 */
package com.lanrano.inapp;

import java.util.List;

public final class PurchaseQueryListener implements com.android.billingclient.api.m_2 {

	public final boolean restoring;
	public final SubscriptionQueryListener owner;

	public PurchaseQueryListener(SubscriptionQueryListener owner, boolean restoring) {
		this.owner = owner;
		this.restoring = restoring;
	}

	@Override
	public final void a(com.android.billingclient.api.h_2 result, List purchases) {
		InAppPlay plugin = owner.owner.plugin;
		InAppPlay.processPurchases(plugin, result, purchases, restoring, owner.owner.showSpinner, owner.owner.forceRefresh);
	}
}
