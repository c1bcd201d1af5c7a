/*
 * Millennial Media interstitial provider driven by IntAdsManager. load reports the SDK's load
 * result through setLoadStatus, and show reports opening and closing through setOpenStatus, all
 * from the listener attached on first load.
 */
package com.lanrano.ads;

import android.app.Activity;

import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMSDK;

public class MMediaInt extends BaseIntAd {

	private InterstitialAd ad;

	public MMediaInt(AdsInfo info, IntAdsManager manager) {
		super(info, manager);
	}

	@Override
	public boolean isAvailable() {
		return getOSVersion() >= 16;
	}

	@Override
	public void load(Activity act) {
		MMSDK.initialize(act);
		// The instance and its listener are built once and reused; later loads call load on the
		// same instance.
		if (ad == null) {
			try {
				ad = InterstitialAd.createInstance(info.id);
				ad.setListener(new InterstitialAd.InterstitialListener() {

					@Override
					public void onLoaded(InterstitialAd interstitialAd) {
						setLoadStatus(true);
					}

					@Override
					public void onLoadFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus errorStatus) {
						setLoadStatus(false);
					}

					@Override
					public void onClicked(InterstitialAd interstitialAd) { }

					@Override
					public void onShown(InterstitialAd interstitialAd) {
						setOpenStatus(true);
					}

					// A failed show is reported as closed, the same as a normal close.
					@Override
					public void onShowFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus errorStatus) {
						setOpenStatus(false);
					}

					@Override
					public void onClosed(InterstitialAd interstitialAd) {
						setOpenStatus(false);
					}

					// Expiry counts as a load failure, so the manager moves to its next provider
					// or reports failure.
					@Override
					public void onExpired(InterstitialAd interstitialAd) {
						setLoadStatus(false);
					}

					@Override
					public void onAdLeftApplication(InterstitialAd interstitialAd) { }
				});
			} catch (Exception e) {
				ad = null;
				setLoadStatus(false);
				return;
			}
		}

		MMSDK.setLocationEnabled(info.useLocation);
		ad.load(act, null);
	}

	@Override
	public void show(Activity act) {
		// When the ad is not ready or show throws, no open or close status is reported at all.
		if (ad != null && ad.isReady()) {
			try { ad.show(act); }
			catch (Exception e) { }
		}
	}

}
