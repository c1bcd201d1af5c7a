/*
 * Abstract base for interstitial providers that subclasses load and show. Results go through
 * setLoadStatus and setOpenStatus to the owning IntAdsManager, which posts them to a main-looper
 * handler before acting on them.
 */
package com.lanrano.ads;

import android.app.Activity;

abstract class BaseIntAd {

	protected final AdsInfo info;
	private IntAdsManager manager;

	public BaseIntAd(AdsInfo info, IntAdsManager manager) {
		this.info = info;
		this.manager = manager;
	}

	public abstract boolean isAvailable();

	public abstract void load(Activity act);

	public abstract void show(Activity act);

	protected static int getOSVersion() {
		return BaseAd.getOSVersion();
	}

	// internal API
	protected void setLoadStatus(boolean loaded) {
		manager.onProviderStatus(loaded);
	}

	protected void setOpenStatus(boolean opened) {
		manager.onProviderOpenStatus(opened);
	}

}
