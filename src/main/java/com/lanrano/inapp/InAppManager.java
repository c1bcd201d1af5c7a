/*
 * Front end for in-app billing that chooses a store backend in its constructor and forwards every
 * call to it. The backend class is loaded by reflection. With BACKEND_NONE, or when loading fails,
 * the backend is null and calls only run their argument checks. init must run before
 * getProductsInfo.
 */
package com.lanrano.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class InAppManager {

	public static final int BACKEND_NONE = 0;

	public static final int BACKEND_PLAY = 1;

	public static final int BACKEND_AMAZON = 2;

	public static final int BACKEND_APPWORLD = 3;

	public static interface InAppCallback {
		public void onInAppBillingAvailable(boolean oneTimePurchasesAvailable,
				boolean subscriptionsAvailable);

		public void onInAppProductsInfo(ArrayList<InAppProduct> productsInfo,
				Object userData);

		public void onInAppProductPurchased(InAppReceipt receipt, String error);
	}

	private final InAppBackend be;
	private boolean inited;

	/**
	 * An unknown constant throws. A known one whose class cannot be loaded leaves be null without
	 * error, which shows up only as isAPIAvailable returning false.
	 */
	public InAppManager(int backend) {
		switch (backend) {
		case BACKEND_NONE:
			be = null;
			break;

		case BACKEND_AMAZON:
			be = initBackend("Amazon");
			break;

		case BACKEND_PLAY:
			be = initBackend("Play");
			break;

		case BACKEND_APPWORLD:
			be = initBackend("AppWorld");
			break;

		default:
			throw new IllegalArgumentException("Unknown inapp backend: "
					+ backend);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (be != null)
			be.onActivityResult(requestCode, resultCode, data);
	}

	public void onDestroy() {
		if (be != null)
			be.onDestroy();
	}

	public boolean isAPIAvailable() {
		return be != null && be.isAPIAvailable();
	}

	public void init(Context ctx, String publicKey, InAppCallback cb) {
		if (cb == null)
			throw new IllegalArgumentException("InAppCallback is null");

		// The flag is set even with no backend, so getProductsInfo passes its check and then does
		// nothing.
		inited = true;
		if (be != null)
			be.init(ctx, publicKey, cb);
	}

	public void getProductsInfo(ArrayList<InAppProductRequestInfo> productIds,
			Object userData) {
		// Only getProductsInfo checks init; buy, restore and finishTransaction forward without it.
		if (!inited)
			throw new RuntimeException(
					"You haven't called InAppManager.init");
		if (productIds == null || productIds.size() == 0)
			throw new IllegalArgumentException(
					"ids is null or does not contain any ids");
		if (be != null)
			be.getProductsInfo(productIds, userData);
	}

	public void buy(Activity act, InAppProduct product) {
		// Only null is rejected here.
		if (product == null)
			throw new IllegalArgumentException(
					"buy: productId is null or empty");
		if (be != null)
			be.buy(act, product);
	}

	public void restore(boolean fullHistory,
			ArrayList<String> consumableIds) {
		if (be != null)
			be.restore(fullHistory, consumableIds);
	}

	public void finishTransaction(InAppReceipt rec) {
		if (rec == null)
			throw new IllegalArgumentException("finishTransaction: InAppReceipt is null");
		if (be != null)
			be.finishTransaction(rec);
	}

	/**
	 * Loads com.lanrano.inapp.InApp plus the given name through its public no-arg constructor, for
	 * example "Play" loads InAppPlay. Any failure returns null.
	 */
	private InAppBackend initBackend(String backend) {
		InAppBackend be = null;
		try {
			@SuppressWarnings("unchecked")
			Class<? extends InAppBackend> cls = (Class<? extends InAppBackend>) Class
					.forName("com.lanrano.inapp.InApp" + backend);
			Constructor<? extends InAppBackend> c = cls.getConstructor();
			be = c.newInstance();
		} catch (Exception e) {
			be = null;
		}

		return be;
	}

}
