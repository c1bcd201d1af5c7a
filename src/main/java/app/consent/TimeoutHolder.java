package app.consent;

import com.google.android.ump.ConsentInformation;

import consentform.FormError;

/**
 * Shares one flag array with the delayed timeout task, so both see the same value.
 */
public final class TimeoutHolder implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentController owner;
    public final boolean[] flags;

    public TimeoutHolder(ConsentController owner, boolean[] flags) {
        this.owner = owner;
        this.flags = flags;
    }

    // The first of the answer and the timeout to set the flag wins; the other does nothing.
    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (flags[0]) return;
        flags[0] = true;
        owner.gatherConsent();
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        if (flags[0]) return;
        flags[0] = true;
        new ConsentCallback(1, owner).onResult(error);
    }
}
