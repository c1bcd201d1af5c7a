/*
 * Receives purchase updates from the billing client and turns each Purchase into a PurchaseRecord
 * posted to the main thread, and processPurchases does the same for query results, filtering by
 * state and productMap. ensureConnected calls a callback at once when client.y() or client.A() is
 * true; otherwise it passes the callback to client.f inside a BillingConnectionListener.
 * pendingProduct is taken and cleared on each update, and skipNextResume makes InAppStore.onResume
 * skip one refresh.
 */
package com.lanrano.inapp;

import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class InAppPlay extends InAppBase implements com.android.billingclient.api.n_2 {

	public HashMap productMap;
	
	public boolean resumeRefresh;
	
	public boolean skipNextResume;
    public com.android.billingclient.api.c client;
	
	public Handler mainHandler;
	public ProductInfo pendingProduct;
	
	@Override
	public final void a(com.android.billingclient.api.h_2 result, List purchases) {
		final ProductInfo product = pendingProduct;
		pendingProduct = null;
		
		if (purchases != null && result.a == 0) {
			boolean ok = false;
			for (int i = 0, n = purchases.size(); i < n; i++) {
				Purchase purchase = (Purchase)purchases.get(i);
				JSONObject pp = purchase.c;
				
				String orderId = pp.optString("orderId");
				if (TextUtils.isEmpty(orderId))
					orderId = null;
				
				int state = pp.optInt("purchaseState", 1) != 4 ? 1 : 4;
				PurchaseRecord record = new PurchaseRecord(orderId, (String)purchase.a().get(0), state, new Date(pp.optLong("purchaseTime")), purchase, purchase.b(), purchase.b, pp.optInt("quantity", 1));
				mainHandler.post(new PurchaseRunnable(this, record, 0));
				ok = true;
			}
			
			if (ok) {
				skipNextResume = true;
				return;
			}
		} else if (result.a == 0|| result.a == 7) {
			skipNextResume = true;
			ensureConnected(new RestoreCallback(this, false, true));
			return;
		}

		mainHandler.post(new ActionRunnable(1, this, product));
	}
	
	public final void ensureConnected(ConnectionCallback callback) {
        if (client.y() ? true : client.A()) {
			callback.onSetupFinished(true);
			return;
		}
		
		client.f(new BillingConnectionListener(this, callback));
	}

	public static boolean processPurchases(InAppPlay play, com.android.billingclient.api.h_2 result, List purchases, boolean notify, boolean showSpinner, boolean forceRefresh) {
		if (result.a != 0) {
			if (!notify && showSpinner)
				play.mainHandler.post(new NotifyRunnable(play, 1));
			return false;
		}
		
		boolean ok = false;
		for (int i = 0, n = purchases.size(); i < n; i++) {
			Purchase purchase = (Purchase)purchases.get(i);
			String productId = (String)purchase.a().get(0);
			JSONObject pp = purchase.c;
			if (pp.optInt("purchaseState", 1) == 4)
				continue;
			
			boolean productExists = play.productMap != null && play.productMap.get(productId) != null;
			if (!productExists && forceRefresh && pp.optBoolean("acknowledged", true))
				continue;
			
			String orderId = pp.optString("orderId");
			if (TextUtils.isEmpty(orderId))
				orderId = null;
			
			// State 2 marks an acknowledged purchase whose product is not in productMap, and a
			// missing flag counts as acknowledged. Example: an unknown id that is acknowledged,
			// with forceRefresh false, gets state 2; with forceRefresh true it was already skipped
			// above.
			int state = !productExists && pp.optBoolean("acknowledged", true) ? 2 : 1;
			
			PurchaseRecord record = new PurchaseRecord(orderId, productId, state, new Date(pp.optLong("purchaseTime")), purchase, purchase.b(), purchase.b, pp.optInt("quantity", 1));
			play.mainHandler.post(new PurchaseRunnable(play, record, 1));
			ok = true;
		}
		
		// NotifyRunnable 0 follows a pass that reported nothing and 1 a failed result, both only
		// when notify is false and showSpinner is true.
		if (!ok && !notify && showSpinner)
			play.mainHandler.post(new NotifyRunnable(play, 0));
		return ok;
	}

	public InAppPlay() {}
}
