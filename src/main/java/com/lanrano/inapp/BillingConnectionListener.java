/*
 * Plays three roles depending on what owner and callback hold. InAppPlay.ensureConnected gives it
 * to client.f with an InAppPlay owner, and there a posts the result to the main thread. As a
 * ConnectionCallback, onSetupFinished works out a feature result through the billing client, posts
 * a StateUpdater, turns on resume refreshes and asks for a restore. As InAppBase.handler, with an
 * InAppStore owner and an InAppBridge callback, it relays purchases and product details.
 */
package com.lanrano.inapp;

import app.consent.InAppBridge;

import com.android.billingclient.api.B_2;
import com.android.billingclient.api.D_2;
import com.google.android.gms.internal.play_billing.E0_2;
import com.google.android.gms.internal.play_billing.F0_2;
import com.google.android.gms.internal.play_billing.I0_2;
import com.google.android.gms.internal.play_billing.J0_2;
import com.google.android.gms.internal.play_billing.K0_2;
import com.google.android.gms.internal.play_billing.R0;
import com.google.android.gms.internal.play_billing.a0_2;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzjk;

import java.io.Serializable;
import java.util.ArrayList;

public final class BillingConnectionListener implements com.android.billingclient.api.d_2, ConnectionCallback {
	
	/**
	 * Both fields are untyped, and each method casts them to the classes its role expects, so a
	 * mismatched pairing fails with ClassCastException.
	 */
	public final Object owner, callback;
	
	public BillingConnectionListener(Object owner, Object callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void a(com.android.billingclient.api.h_2 result) {
		InAppPlay plugin = (InAppPlay)owner;
		// The result is handled on the main thread by ActionRunnable.
		plugin.mainHandler.post(new ActionRunnable(ActionRunnable.TYPE_REPORT_SETUP, this, result));
	}

	@Override
	public void onSetupFinished(boolean connected) {
		InAppPlay plugin = (InAppPlay)owner;
		
		boolean featuresOK = false;
		if (connected) {
			com.android.billingclient.api.c client = plugin.client;
			com.android.billingclient.api.h_2 result;
			// When client.y() returns false, result is fixed to D_2.j, so featuresOK below depends
			// only on that constant's a field.
			if (!client.y()) {

				result = D_2.j;
                if (result.a != 0)
                    client.D(5, result, zzjd.SERVICE_CONNECTION_NOT_READY);
                else
                    try {
                        int __ = B_2.a;
                        client.t(B_2.c(5, zzjk.BROADCAST_ACTION_UNSPECIFIED));
                    } catch (Throwable e) {
                        com.google.android.gms.internal.play_billing.o_2.j("BillingClient", "Unable to log.", e);
                    }

			} else {

				// client.k chooses between D_2.i and D_2.l, and that result decides which payload
				// is built and, through its a field, whether featuresOK is set.
				result = client.k ? D_2.i : D_2.l;

                zzjd code = zzjd.SUBSCRIPTIONS_NOT_SUPPORTED;
				if (result.a != 0) {
                    int __ = B_2.a;
                    // If building throws, logPayload stays null and the null is still handed to
                    // client.s.
                    F0_2 logPayload = null;
                    try {
                        E0_2 subBuilder = F0_2.s();
                        J0_2 logDetailsBuilder = K0_2.q();
                        logDetailsBuilder.c();
                        K0_2.p((K0_2)logDetailsBuilder.b, result.a);
                        String debugMessage = result.c;
                        logDetailsBuilder.c();
                        K0_2.s((K0_2)logDetailsBuilder.b, debugMessage);
                        logDetailsBuilder.d(code);
                        subBuilder.d(logDetailsBuilder);
                        subBuilder.f(5);

                        a0_2 eventLocation = R0.p();
                        eventLocation.c();
                        R0.q((R0)eventLocation.b, 2);

                        R0 eventLocationFinal = (R0)eventLocation.a();
                        subBuilder.c();
                        F0_2.x((F0_2)subBuilder.b, eventLocationFinal);

                        logPayload = (F0_2)subBuilder.a();

                    } catch (Exception e) {
                        com.google.android.gms.internal.play_billing.o_2.j("BillingLogger", "Unable to create logging payload", e);
                    }
                    client.s(logPayload);

                } else {
                    int __ = B_2.a;
                    I0_2 logPayload = null;
                    try {
                        a0_2 activityBuilder = I0_2.q();
                        activityBuilder.c();

                        I0_2.p((I0_2)activityBuilder.b, 5);

                        a0_2 eventLocation = R0.p();
                        eventLocation.c();
                        R0.q((R0)eventLocation.b, 2);

                        R0 eventLocationFinal = (R0)eventLocation.a();
                        activityBuilder.c();
                        I0_2.t((I0_2)activityBuilder.b, eventLocationFinal);

                        logPayload = (I0_2)activityBuilder.a();

                    } catch (Exception e) {
                        com.google.android.gms.internal.play_billing.o_2.j("BillingLogger", "Unable to create logging payload", e);
                    }

                    client.t(logPayload);
                }
			}

			// featuresOK is true only for a connected client whose chosen result has a equal to 0;
			// a failed connection always reports false.
			if (result.a == 0)
				featuresOK = true;
		}
		
		// The flags are applied on the main thread through mainHandler, where StateUpdater writes
		// the store's connected field.
		plugin.mainHandler.post(new StateUpdater(this, connected, featuresOK));
		
		// Setting resumeRefresh lets later InAppStore.onResume calls refresh. The restore asked
		// for here has forceRefresh true and no spinner, and it is requested whether or not the
		// connection succeeded.
		plugin.resumeRefresh = true;
		plugin.ensureConnected(new RestoreCallback(plugin, true, false));
	}
	
	@Override
	public void c() {}
	
	/**
	 * Clears both busy flags before forwarding, so a new purchase or restore can start once a
	 * result has arrived.
	 */
	public void reportPurchase(PurchaseRecord r, String nextStep) {
		InAppStore store = (InAppStore)owner;
		store.purchasing = false;
		store.restoring = false;
		((InAppBridge)callback).sendPurchase(r, nextStep);
	}
	
	public void reportProducts(ArrayList products, Serializable extra) {
		((InAppBridge)callback).sendProductDetails(products, extra);
	}
}
