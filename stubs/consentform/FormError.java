/* Stand-in for the consent form service's error. */
package consentform;

public final class FormError {
}
