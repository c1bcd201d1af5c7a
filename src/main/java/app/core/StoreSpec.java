/*
 * Describes several app stores with one class, picking the store by the integer variant. Each
 * overridden method switches on it, with explicit cases 0 to 7; any other value, including
 * negatives, takes the default branch. Variants 1 and 2 report no store package, and variant 2 has
 * no market URI and is never available. Variant 3 is the only case that checks for two different
 * packages.
 */
package app.core;

import base.AbstractProvider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class StoreSpec extends AbstractProvider {
    /**
     * Set only by the constructor and never range-checked, so an unexpected value selects the
     * default store in every method.
     */
    public final int variant;

    @Override
    public final String getStorePackage(Context context) {
        switch (variant) {
            case 0:
                return "com.amazon.venezia";
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                // If the first package is not installed, the second name is returned even when
                // neither package is present; isAvailable is what tells whether either exists.
                return !isPackageInstalled(context, "com.android.vending")
                    ? "com.google.market" : "com.android.vending";
            case 4:
                return "com.sec.android.app.samsungapps";
            case 5:
                return "com.slideme.sam.manager";
            case 6:
                return "com.gigamarket.sociomall";
            case 7:
                return "com.wandoujia.phoenix2";
            default:
                return "com.xiaomi.market";
        }
    }

    @Override
    public final String getMarketUri(AppInfo info) {
        switch (variant) {
            case 0:
                return "http://www.amazon.com/gp/mas/dl/android?p="
                        + info.appId;
            case 1:
                // The device name decides both the scheme and the key: a market-style link with
                // productId on that device, otherwise an appworld link with appId.
                return Build.DEVICE.equals("PlayBook")
                    ? "market://details?id=" + info.productId
                    : "appworld://content/" + info.appId;
            case 2:
                return null;
            case 3:
                return "market://details?id=" + info.appId;
            case 4:
                // Variant 4 keys both its URI and its web URL on productId, where most other
                // variants use appId and listingId.
                return "samsungapps://ProductDetail/" + info.productId;
            case 5:
                return "sam://details?id=" + info.appId;
            case 6:
                return "market://details?id=" + info.appId;
            case 7:
                return "market://details?id=" + info.appId;
            default:
                return "market://details?id=" + info.appId;
        }
    }

    @Override
    public final String getWebUrl(AppInfo info) {
        // Most web URLs use listingId; variant 0 has the same path as its market URI but appends
        // listingId instead of appId.
        switch (variant) {
            case 0:
                return "http://www.amazon.com/gp/mas/dl/android?p="
                        + info.listingId;
            case 1:
                return "http://appworld.blackberry.com/webstore/content/"
                        + info.listingId;
            case 2:
                return "http://wap.mobango.com/free/mobile/apps/"
                        + info.listingId;
            case 3:
                return "https://play.google.com/store/apps/details?id="
                        + info.listingId;
            case 4:
                return "http://www.samsungapps.com/appquery/appDetail.as?appId="
                        + info.productId;
            case 5:
                return "http://m.slideme.org/application/" + info.listingId;
            case 6:
                return "http://mall.soc.io/apps/" + info.listingId;
            case 7:
                return "http://www.wandoujia.com/apps/" + info.listingId;
            default:
                return "http://app.xiaomi.com/detail/" + info.listingId;
        }
    }

    @Override
    public final boolean isAvailable(Context context) {
        // Variant 1 is reported available without checking anything, and variant 2 never is.
        switch (variant) {
            case 0:
                return isPackageInstalled(context, "com.amazon.venezia");
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                // When the first package is missing, getApplicationInfo probes the second, and
                // NameNotFoundException means false. For example, with only the second package
                // installed the probe succeeds and the result is true; with neither installed it
                // is false.
                if (!isPackageInstalled(context, "com.android.vending")) {
                    PackageManager pm = context.getPackageManager();
                    try {
                        pm.getApplicationInfo("com.google.market", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        return false;
                    }
                }
                return true;
            case 4:
                return isPackageInstalled(context, "com.sec.android.app.samsungapps");
            case 5:
                return isPackageInstalled(context, "com.slideme.sam.manager");
            case 6:
                return isPackageInstalled(context, "com.gigamarket.sociomall");
            case 7:
                return isPackageInstalled(context, "com.wandoujia.phoenix2");
            default:
                return isPackageInstalled(context, "com.xiaomi.market");
        }
    }

    /**
     * Any int is accepted; see the variant field for how out-of-range values behave.
     */
    public StoreSpec(int variant) {
        this.variant = variant;
    }
}
