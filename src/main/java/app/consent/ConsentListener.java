/*
 * Receives the form callbacks for one privacy-options request. A loaded form is shown on the
 * owner's activity with a kind-0 ConsentCallback. A load failure replies on sub-command 7 with a1
 * 2, a2 3 and the stored request id.
 */
package app.consent;

import consentform.FormError;
import consentform.FormFailedListener;
import consentform.FormLoadedListener;

public final class ConsentListener implements FormLoadedListener, FormFailedListener {
    public final ConsentController owner;
    public final int requestId;

    public ConsentListener(ConsentController owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onFormLoaded(com.google.android.gms.internal.consent_sdk.k_2 form) {
        form.a(owner.nativeHost.activity, new ConsentCallback(0, this));
    }

    @Override
    public final void onFormLoadFailed(FormError error) {
        owner.sendMessage(7, requestId, 2, 3, null);
    }
}
