/*
 * Runs when a billing connection attempt finishes and, if it succeeded, sends the purchase either
 * to a ConsumeRequest or to a request built from a_2, chosen by the consume flag. Both paths read
 * purchase.b() as the token and throw IllegalArgumentException when it is null.
 */
package com.lanrano.inapp;

import params.ConsumeRequest;

import com.android.billingclient.api.Purchase;

import games.callbacks.GamesCallbacks;

public final class AcknowledgeCallback implements ConnectionCallback {

	public final boolean consume;
	public final Purchase purchase;
	public final InAppPlay plugin;
	
	public AcknowledgeCallback(InAppPlay plugin, boolean consume, Purchase purchase) {
		this.plugin = plugin;
		this.consume = consume;
		this.purchase = purchase;
	}

	@Override
	public final void onSetupFinished(boolean connected) {
		// A failed connection drops the request silently; nothing is retried or reported to the
		// listener.
		if (!connected)
			return;
		
		if (consume) {
			com.android.billingclient.api.c client = plugin.client;
			String purchaseToken = purchase.b();
			if (purchaseToken == null)
				throw new IllegalArgumentException("Purchase token must be set");

            ConsumeRequest paramsBuilder = new ConsumeRequest();
            paramsBuilder.purchaseToken = purchaseToken;
            client.b(new GamesCallbacks(22), paramsBuilder);
		} else {
			com.android.billingclient.api.c client = plugin.client;
			String purchaseToken = purchase.b();
			if (purchaseToken == null)
				throw new IllegalArgumentException("Purchase token must be set");

			com.android.billingclient.api.a_2 paramsBuilder = new com.android.billingclient.api.a_2();
			paramsBuilder.b = purchaseToken;
			client.a(paramsBuilder, new GamesCallbacks(23));
		}
	}
}
