/* Stand-in for the ad network's interstitial ad: loads when synced, shows nothing, reports the show. */
package ads;

import android.app.Activity;

public class InterstitialAd {
    public AdEventListener listener;
    public boolean ready;
    public boolean destroyed;
    public boolean showing;

    public InterstitialAd(Activity activity, AdEventListener listener) {
        this.listener = listener;
    }

    public void syncState() {
        if (!destroyed) ready = true;
    }

    public void show(boolean immersive) {
        if (ready && !destroyed) listener.onSuccess();
        else listener.onFailure();
    }
}
