/* Stand-in for the ad network's rewarded ad: loads when synced, shows nothing, rewards every show of a loaded ad. */
package ads;

import android.app.Activity;

import listeners.AdListener;

public class RewardedAd {
    public AdListener listener;
    public boolean ready;
    public boolean destroyed;
    public boolean showing;

    public RewardedAd(Activity activity, AdListener listener) {
        this.listener = listener;
    }

    public void syncState() {
        if (!destroyed) ready = true;
    }

    public void show(boolean immersive) {
        listener.onResult(ready && !destroyed);
    }
}
