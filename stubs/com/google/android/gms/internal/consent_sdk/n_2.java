/* Stand-in for the consent form service's form loader: loads the consent form (gather) or the privacy options form when the stored info says one is required. */
package com.google.android.gms.internal.consent_sdk;

import android.content.SharedPreferences;
import android.os.Handler;

import consentform.FormError;
import consentform.FormFailedListener;
import consentform.FormLoadedListener;

public final class n_2 {
    private final g_2 store;
    private final Handler main;

    public n_2(g_2 store, Handler main) {
        this.store = store;
        this.main = main;
    }

    public void a(FormLoadedListener loaded, FormFailedListener failed, boolean gather) {
        main.post(() -> {
            SharedPreferences prefs = store.b;
            boolean available = gather
                    ? prefs.getInt("consent_status", 0) == 2
                    : "REQUIRED".equals(prefs.getString("privacy_options_requirement_status", "UNKNOWN"));
            if (prefs.getBoolean("is_pub_misconfigured", false) || !available) {
                failed.onFormLoadFailed(new FormError());
            } else {
                loaded.onFormLoaded(new k_2(store, main));
            }
        });
    }
}
