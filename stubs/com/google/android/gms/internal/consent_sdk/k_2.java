/* Stand-in for the consent form service's form: shows nothing, is dismissed with consent given, and reports without error. */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;

import app.consent.ConsentCallback;

public final class k_2 {
    private final g_2 store;
    private final Handler main;

    public k_2(g_2 store, Handler main) {
        this.store = store;
        this.main = main;
    }

    public void a(Activity activity, ConsentCallback dismissed) {
        main.post(() -> {
            store.b.edit().putInt("consent_status", 3).apply();
            dismissed.onResult(null);
        });
    }
}
