/* Stand-in for the consent form service's store: the app's preferences. */
package com.google.android.gms.internal.consent_sdk;

import android.content.SharedPreferences;

public final class g_2 {
    public final SharedPreferences b;

    public g_2(SharedPreferences prefs) {
        b = prefs;
    }
}
