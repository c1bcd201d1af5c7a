package base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * One app store: its package, its app and web links, and how its details page is opened.
 */
public abstract class AbstractProvider {

    /** appId is the package name, productId the market id, listingId the web id; missing ids fall back to the package. */
    public static final class AppInfo {
        public final String appId;
        public final String productId;
        public final String listingId;

        public AppInfo(String appId, String productId, String listingId) {
            this.appId = appId;
            this.productId = productId != null ? productId : appId;
            this.listingId = listingId != null ? listingId : appId;
        }
    }

    public abstract String getStorePackage(Context context);

    public abstract String getMarketUri(AppInfo info);

    public abstract String getWebUrl(AppInfo info);

    public abstract boolean isAvailable(Context context);

    /** Opens the store app when it is installed and has a link scheme, otherwise the web page. */
    public void openDetails(Context context, AppInfo info) {
        String uri = getMarketUri(info);
        boolean inStore = uri != null && isAvailable(context);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(inStore ? uri : getWebUrl(info)));
        if (inStore) {
            intent.setPackage(getStorePackage(context));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
