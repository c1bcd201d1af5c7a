/* Stand-in for the consent form service's error: a code and a message. */
package consentform;

public final class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
