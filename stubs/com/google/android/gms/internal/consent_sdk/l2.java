/* Stand-in for the consent form service's gather-flow load failure: hands the error to the flow's callback. */
package com.google.android.gms.internal.consent_sdk;

import app.consent.ConsentCallback;
import consentform.FormError;
import consentform.FormFailedListener;

public final class l2 implements FormFailedListener {
    private final ConsentCallback callback;

    public l2(int kind, ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFormLoadFailed(FormError error) {
        callback.onResult(error);
    }
}
