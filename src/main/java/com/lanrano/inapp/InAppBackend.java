/*
 * Shared base for in-app billing backends. The public init stores the callback and then calls the
 * subclass init, so getCB returns null until init has run. Subclasses implement the store
 * operations that InAppManager forwards.
 */
package com.lanrano.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;

abstract class InAppBackend {

	private InAppManager.InAppCallback cb;
	/**
	 * Static, so the first lookup is cached for every backend in the process; 0 means not yet
	 * read.
	 */
	private static int osVer = 0;

	public void init(Context ctx, String publicKey, InAppManager.InAppCallback cb) {
		this.cb = cb;
		init(ctx, publicKey);
	}

	public InAppManager.InAppCallback getCB() {
		return cb;
	}

	protected int getOSVersion() {
		if (osVer > 0) return osVer;

		// Reads SDK_INT reflectively. If that fails, 3 is cached, and later calls return it
		// without retrying.
		try { osVer = Build.VERSION.class.getDeclaredField("SDK_INT").getInt(null); }
		catch (Exception e) { osVer = 3; }

		return osVer;
	}

	protected abstract void init(Context ctx, String publicKey);

	public abstract boolean isAPIAvailable();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onDestroy();

	public abstract void getProductsInfo(ArrayList<InAppProductRequestInfo> productIds, Object userData);

	public abstract void buy(Activity act, InAppProduct product);

	public abstract void restore(boolean fullHistory, ArrayList<String> consumableIds);

	public abstract void finishTransaction(InAppReceipt receipt);

}
