/*
 * Applies a connection outcome on the main thread. It stores the outcome in the store's connected
 * flag and the bridge's pendingState, then answers every request id waiting in pendingIds.
 */
package com.lanrano.inapp;

import app.consent.InAppBridge;

import java.util.ArrayList;

public final class StateUpdater implements Runnable {
	
	public final boolean connected, refresh;
	public final BillingConnectionListener owner;

	public StateUpdater(BillingConnectionListener owner, boolean connected, boolean refresh) {
		this.owner = owner;
		this.connected = connected;
		this.refresh = refresh;
	}
	
	@Override
	public final void run() {
		BillingConnectionListener storeHandler = ((InAppPlay)owner.owner).handler;
		((InAppStore)storeHandler.owner).connected = connected;
		InAppBridge listener = (InAppBridge)storeHandler.callback;
		listener.pendingState = connected ? 1 : 0;
		ArrayList pending = listener.pendingIds;
		if (pending == null)
			return;
		
		// reports each waiting request with 1 while connected, 2 otherwise
		for (int i = 0, n = pending.size(); i < n; i++) {
			int requestId = (Integer)pending.get(i);
			listener.sendEvent(4, requestId, listener.pendingState == 1 ? 1 : 2);
		}
		// Clearing the list means each waiting id is answered once; a later outcome finds null and
		// returns early.
		listener.pendingIds = null;
	}
}
