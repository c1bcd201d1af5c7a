/* Stand-in for the ad network's ad event listener: told whether an ad show went through. */
package ads;

public interface AdEventListener {
    void onSuccess();

    void onFailure();
}
