/* Stand-in for the ad network's rewarded-ad listener: hands the rewarded result to its owner. */
package listeners;

import ads.AdEventListener;

public final class AdListener {
    public final AdEventListener owner;

    public AdListener(int kind, AdEventListener owner) {
        this.owner = owner;
    }

    public void onResult(boolean rewarded) {
        if (rewarded) owner.onSuccess();
        else owner.onFailure();
    }
}
