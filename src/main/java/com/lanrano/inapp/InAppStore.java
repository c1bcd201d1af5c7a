/*
 * Public entry point for in-app billing. initialize builds the billing client around an InAppPlay
 * and starts connecting, and each later call wraps its work in a callback given to
 * InAppPlay.ensureConnected. initialized, purchasing and restoring block repeat calls. connected
 * is set on the main thread by StateUpdater and decides whether queries and restores run or answer
 * null at once. Results reach the InAppBridge listener directly or through the handler's
 * reportPurchase and reportProducts.
 */
package com.lanrano.inapp;

import app.consent.InAppBridge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.A_2;
import com.android.billingclient.api.Purchase;

import games.callbacks.GamesCallbacks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class InAppStore {

	public final Context context;
	public final InAppBase base;
	
	public boolean initialized, purchasing, restoring, connected;
	
	public InAppBridge listener;

	public InAppStore(Context context) {
		this.context = context;
		base = new InAppPlay();
	}
    
    // Store initialization - must be the first operation

	public final void initialize(HashMap productMap, InAppBridge callback) {
		if (initialized)
			throw new RuntimeException("Store already initialized");
		
		initialized = true;
		listener = callback;
		
		// Must be set before connecting, because StateUpdater reaches this store and the bridge
		// through base.handler.
		base.handler = new BillingConnectionListener(this, callback);
		InAppPlay play = (InAppPlay)base;
		// Every later result is posted to the Looper of the thread that calls initialize.
		play.mainHandler = new Handler(Looper.myLooper());
		play.productMap = productMap;
		
		com.android.billingclient.api.b_2 builder = new com.android.billingclient.api.b_2(context);
		builder.c = play;
		builder.d = true;
		builder.a = new GamesCallbacks(19);
		if (context == null)
			throw new IllegalArgumentException("Please provide a valid Context.");
		if (builder.c == null)
			throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
		if (builder.a == null)
			throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
		
		com.android.billingclient.api.c client;
		if (builder.c != null) {
			GamesCallbacks pendingParams = builder.a;
			com.android.billingclient.api.n_2 purchasesListener = builder.c;
			client = builder.a() ? new A_2(pendingParams, context, purchasesListener, builder) : new com.android.billingclient.api.c(pendingParams, context, purchasesListener, builder);
		} else {
			GamesCallbacks pendingParams = builder.a;
			client = builder.a() ? new A_2(pendingParams, context, builder) : new com.android.billingclient.api.c(pendingParams, context, builder);
		}
		play.client = client;
		play.ensureConnected(new BillingConnectionListener(play, this));
	}

	// Initiate purchase of product

	public final void purchase(Activity context, ProductInfo product, String extra) {
		// purchasing stays true until reportPurchase clears it, so purchase calls in between are
		// ignored.
		if (purchasing || !initialized)
			return;
		purchasing = true;
		
		InAppPlay play = (InAppPlay)base;
		play.ensureConnected(new PurchaseFlowListener(play, product, extra, context));
	}
	
	// Consumes or acknowledges a previously received purchase

	public final void acknowledgePurchase(PurchaseRecord r, boolean consume) {
		InAppPlay play = (InAppPlay)base;
		Purchase purchase = r.purchase;
		// Without consume, a purchase already marked acknowledged is skipped, and a missing flag
		// counts as acknowledged; consuming always goes ahead.
		if (!consume && purchase.c.optBoolean("acknowledged", true))
			return;
		
		play.ensureConnected(new AcknowledgeCallback(play, consume, purchase));
	}
	
	// Queries product details; the listener gets null details while not connected

	public final void queryProducts(ArrayList ids, Serializable extra) {
		// An empty list throws even before initialization is checked.
		if (ids.size() == 0)
			throw new IllegalArgumentException("ids is null or does not contain any ids");
		
		if (!initialized)
			return;

		// connected is written only by StateUpdater, so before the first connection outcome every
		// query is answered with null details.
		if (!connected) {
			listener.sendProductDetails(null, extra);
			return;
		}

		InAppPlay play = (InAppPlay)base;
		play.ensureConnected(new ProductQueryListener(play, ids, extra));
	}

	public final boolean isSupported() {
		boolean supported = false;
		if (base != null) {
			// The static cache is read once. If the field can't be read, the fallback of 3 is
			// below 21, so support is reported as false.
			int sdk = InAppBase.sdkVersion;
			if (sdk <= 0) {
				// SDK level is read reflectively, falling back to 3 when it can't be read
				try {
					InAppBase.sdkVersion = Build.VERSION.class.getDeclaredField("SDK_INT").getInt(null);
				} catch (Exception e) {
					InAppBase.sdkVersion = 3;
				}
				sdk = InAppBase.sdkVersion;
			}
			if (sdk >= 21)
				supported = true;
		}
		return supported;
	}
	
	// Restores the purchases of this user asynchronously; results arrive through the listener

	public final void restorePurchases() {
		if (restoring || !initialized)
			return;
		
		if (!connected) {
			listener.sendPurchase(null, null);
			return;
		}
		// restoring is set only after the connected check, so the early null answer leaves it
		// false; reportPurchase clears it later.
		restoring = true;
		InAppPlay play = (InAppPlay)base;
		play.ensureConnected(new RestoreCallback(play, false, true));
	}
	
	// Refreshes purchases on resume, unless purchases were just updated
	
	public final void onResume() {
		if (!initialized)
			return;
		
		InAppPlay play = (InAppPlay)base;
		// The flag set by InAppPlay.a swallows exactly one resume.
		if (play.skipNextResume) {
			play.skipNextResume = false;
			return;
		}
		if (play.resumeRefresh)
			play.ensureConnected(new RestoreCallback(play, true, false));
	}
	
	// Call if you want to stop using this object

	public final void dispose() {
		if (!initialized)
			return;
		
		// initialized stays true after dispose, so initialize throws if called again on this
		// object.
		listener = null;
		com.android.billingclient.api.c client = ((InAppPlay)base).client;
		if (client != null)
			client.c();
	}
}
