/* Stand-in for the consent form service's gather-flow loader: shows the loaded form with the flow's callback. */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import app.consent.ConsentCallback;
import consentform.FormLoadedListener;

public final class m_2 implements FormLoadedListener {
    private final Activity activity;
    private final ConsentCallback callback;

    public m_2(Activity activity, ConsentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFormLoaded(k_2 form) {
        form.a(activity, callback);
    }
}
