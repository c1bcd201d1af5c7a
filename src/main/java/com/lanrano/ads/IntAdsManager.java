package com.lanrano.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.lang.reflect.Constructor;

/**
 * ctx must be an Activity, because the constructor casts it. With no entries, or while
 * AdsManager.isMonkey() is true, hasAds stays false and every call does nothing.
 */
public class IntAdsManager {

	public static interface IntAdsCallback {
		/**
		 * Called when the interstitial has been loaded.
		 */
		public void onIntAdLoaded();

		/**
		 * Called when we could not load any interstitial ads.
		 */
		public void onIntAdFailed();

		/**
		 * Called when the interstitial has been shown.
		 */
		public void onIntAdOpened();

		/**
		 * Called when the interstitial has been closed.
		 */
		public void onIntAdClosed();
	}

	private static final int MSG_PROVIDER_STATUS = 1;
	private static final int MSG_OPEN_STATUS = 2;

	private IntAdsCallback cb;
	private boolean isLoading;
	private boolean hasLoaded;
	private boolean released;
	private final boolean hasAds;
	private Activity act;
	private INTHN handler;
	private AdsInfo[] info;
	private SparseArray<BaseIntAd> providers;
	private int providerIndex;

	/**
	 * This class gives you the ability to load interstitial ads and also handles sequential fallback 
	 * from one provider to another, in case of failing. 
	 * 
	 * @param ctx
	 * @param info
	 *            An array of AdsInfo. The array will be iterated and the ads
	 *            will be loaded by the given order. If one provider fails, the
	 *            next one will be used.
	 * @param cb
	 */
	public IntAdsManager(Context ctx, AdsInfo[] info, IntAdsCallback cb) {
		act = (Activity) ctx;
		if (info == null || info.length <= 0 || AdsManager.isMonkey()) hasAds = false;
		else {
			hasAds = true;
			this.cb = cb;
			this.info = info;
			// The handler is built on the main looper, so provider status is processed there
			// whatever thread reported it.
			handler = new INTHN(this, Looper.getMainLooper());
		}
	}

	/**
	 * Returns the callback being used
	 */
	public IntAdsCallback getCallback() {
		return cb;
	}

	/**
	 * Provider instances are cached by type. Two entries of the same type share the instance built
	 * for the first one, which keeps that entry's AdsInfo. PROVIDER_INMOBI and unknown types
	 * return null without caching, so loadAd skips to the next entry.
	 */
	private BaseIntAd getProviderById(AdsInfo adsInfo) {
		BaseIntAd p;
		if (adsInfo == null) p = null;
		else {
			if (providers == null) providers = new SparseArray<BaseIntAd>(info.length);
			p = providers.get(adsInfo.type);
			if (p == null) {
				String name;
				try {
					switch (adsInfo.type) {
					case AdsInfo.PROVIDER_ADMOB: name = "AdmobInt"; break;
					case AdsInfo.PROVIDER_MM: name = "MMediaInt"; break;
					case AdsInfo.PROVIDER_AMAZON: name = "AmazonInt"; break;
					case AdsInfo.PROVIDER_SMAATO: name = "SmaatoInt"; break;
					default: return null;
					}

					// The class is looked up by name. Any failure to find or construct it gives
					// null, which is treated like an unavailable provider.
					Class<? extends BaseIntAd> cls = (Class<? extends BaseIntAd>) Class
							.forName("com.lanrano.ads." + name);
					Constructor<? extends BaseIntAd> ctr = cls.getConstructor(AdsInfo.class, IntAdsManager.class);
					p = ctr.newInstance(adsInfo, this);
					providers.put(adsInfo.type, p);
				}
				catch (Exception e) { p = null; }
			}
		}

		return p;
	}

	public void release() {
		if (hasAds) {
			released = true;
			act = null;
			providers = null;
			cb = null;
		}
	}

	public boolean hasAds() {
		return hasAds;
	}

	public void loadAd() {
		// Only one load runs at a time. A loaded ad must be shown before another load is allowed.
		if (hasAds && !isLoading && !released && !hasLoaded) {
			isLoading = true;
			BaseIntAd p = getProviderById(info[providerIndex]);
			// An unavailable provider fails synchronously. This recurses through
			// onProviderStatusInternal into loadAd for the next entry, at most info.length levels
			// deep.
			if (p != null && p.isAvailable()) p.load(act);
			else onProviderStatusInternal(false);
		}
	}

	public boolean hasLoaded() {
		return hasLoaded;
	}

	public boolean showAd() {
		boolean b = hasAds && !released && hasLoaded;
		if (b) {
			BaseIntAd p = getProviderById(info[providerIndex]);
			p.show(act);
			// Clearing hasLoaded and going back to entry 0 lets the next loadAd start again from
			// the first provider.
			hasLoaded = false;
			providerIndex = 0;
		}

		return b;
	}

	// internal api
	public void onProviderStatus(boolean ok) {
		handler.sendMessage(Message.obtain(null, MSG_PROVIDER_STATUS, ok? 1 : 0, 0));
	}

	// internal api
	public void onProviderOpenStatus(boolean opened) {
		handler.sendMessage(Message.obtain(null, MSG_OPEN_STATUS, opened? 1 : 0, 0));
	}

	private void onProviderStatusInternal(boolean ok) {
		if (!released) {
			isLoading = false;
			if (ok) {
				hasLoaded = true;
				cb.onIntAdLoaded();
			} else {
				hasLoaded = false;
				// On failure, try the next entry. After the last one fails, reset to the first
				// entry and report onIntAdFailed. For example, with 3 entries, failures at indexes
				// 0, 1 and 2 produce a single onIntAdFailed.
				if (providerIndex < info.length - 1) {
					providerIndex++;
					loadAd();
				} else {
					providerIndex = 0;
					cb.onIntAdFailed();
				}
			}
		}
	}

	private void onProviderOpenStatusInternal(boolean opened) {
		// After release, late messages from providers are dropped, because cb and act are null by
		// then.
		if (!released) {
			if (opened) cb.onIntAdOpened();
			else cb.onIntAdClosed();
		}
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_PROVIDER_STATUS:
			onProviderStatusInternal(msg.arg1 == 1);
			break;

		case MSG_OPEN_STATUS:
			onProviderOpenStatusInternal(msg.arg1 == 1);
			break;
		}
	}

}
