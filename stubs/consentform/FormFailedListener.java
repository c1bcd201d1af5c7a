/* Stand-in for the consent form service's form-load-failed listener. */
package consentform;

public interface FormFailedListener {
    void onFormLoadFailed(FormError error);
}
