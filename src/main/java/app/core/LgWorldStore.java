/*
 * Describes one store to the shared provider interface: a fixed package, no market URI, a web page
 * keyed by listing ID, availability tied to that package being installed, and details opened by
 * broadcast.
 */
package app.core;

import base.AbstractProvider;

import android.content.Context;
import android.content.Intent;

public final class LgWorldStore extends AbstractProvider {
    @Override
    public final String getStorePackage(Context context) {
        return "com.lge.lgworld";
    }

    @Override
    public final String getMarketUri(AppInfo info) {
        return null;
    }

    @Override
    public final String getWebUrl(AppInfo info) {
        return "http://www.lgworld.com/applicationId=" + info.listingId;
    }

    @Override
    public final boolean isAvailable(Context context) {
        return isPackageInstalled(context, "com.lge.lgworld");
    }

    @Override
    public final void openDetails(Context context, AppInfo info) {
        // Details go out as a broadcast to an explicit receiver component, keyed by appId rather
        // than the listingId used for the web page.
        Intent intent = new Intent("com.lge.lgworld.intent.action.VIEW");
        intent.setClassName("com.lge.lgworld", "com.lge.lgworld.LGReceiver");
        intent.putExtra("lgworld.receiver", "LGSW_INVOKE_DETAIL");
        intent.putExtra("APP_PID", info.appId);
        context.sendBroadcast(intent);
    }
}
