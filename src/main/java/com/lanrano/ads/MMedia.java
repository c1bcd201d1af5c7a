/*
 * Millennial Media inline banner provider. load initializes the SDK, creates an inline ad inside
 * this view and requests a banner. The SDK's request success and failure callbacks feed the base
 * class's onLoadOk and onLoadFailed.
 */
package com.lanrano.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.millennialmedia.InlineAd;
import com.millennialmedia.MMSDK;

class MMedia extends BaseAd implements InlineAd.InlineListener {

	private InlineAd ad;

	public MMedia(Context ctx, AdsInfo info, Handler handler) {
		super(ctx, info, handler);
	}

	@Override
	public boolean isAvailable() {
		return getOSVersion() >= 16;
	}

	@Override
	public void load() {
		super.load();
		// The cast is outside the try, so a context that is not an Activity throws instead of
		// reporting a failed load.
		MMSDK.initialize((Activity) getContext());
		try {
			ad = InlineAd.createInstance(info.id, MMedia.this);
			ad.setListener(this);
			InlineAd.InlineAdMetadata meta = new InlineAd.InlineAdMetadata();
			meta.setAdSize(InlineAd.AdSize.BANNER);
			// Location is an SDK-wide setting, so it is applied before each request.
			MMSDK.setLocationEnabled(info.useLocation);
			ad.request(meta);
		} catch (Exception e) { onLoadFailed(); }
	}

	@Override
	public void release() {
		// The request is aborted and the listener detached before the views are removed, so later
		// SDK callbacks do not reach this object.
		if (ad != null) {
			ad.abort(null);
			ad.setListener(null);
			ad = null;
			removeAllViews();
		}

		super.release();
	}

	public void onAdLeftApplication(InlineAd inlineAd) { }

	public void onClicked(InlineAd inlineAd) { }

	public void onCollapsed(InlineAd inlineAd) { }

	public void onExpanded(InlineAd inlineAd) { }

	public void onRequestFailed(InlineAd inlineAd, InlineAd.InlineErrorStatus errorStatus) { onLoadFailed(); }

	public void onRequestSucceeded(InlineAd inlineAd) { onLoadOk(); }

	public void onResize(InlineAd inlineAd, int width, int height) { }

	public void onResized(InlineAd inlineAd, int width, int height, boolean toOriginalSize) { }

}
