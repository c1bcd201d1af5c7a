/* Stand-in for the consent form service's form-loaded listener. */
package consentform;

public interface FormLoadedListener {
    void onFormLoaded(com.google.android.gms.internal.consent_sdk.k_2 form);
}
