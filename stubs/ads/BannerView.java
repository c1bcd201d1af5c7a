/* Stand-in for the ad network's banner: a view never added to the screen; a requested show takes effect while resumed. */
package ads;

import android.content.Context;
import android.view.View;

public class BannerView extends View {
    public boolean enabled;
    public boolean initialized;
    public boolean resumed;
    public boolean showRequested;
    public boolean visible;
    public boolean landscape;

    public BannerView(Context context) {
        super(context);
        landscape = context.getResources().getConfiguration().orientation == 2;
    }

    public void setShowWithAlphaAnimation(boolean animate) {
    }

    public void show() {
        showRequested = true;
        if (resumed) visible = true;
    }
}
