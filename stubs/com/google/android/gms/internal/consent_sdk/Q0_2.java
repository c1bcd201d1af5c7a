/* Stand-in for the consent form service's consent information: its store, lock and initialized flag. */
package com.google.android.gms.internal.consent_sdk;

public final class Q0_2 {
    public final g_2 a;
    public final c b;
    public final Object c = new Object();
    public final z_2 d;
    public boolean e;

    public Q0_2(g_2 store, c manager, z_2 log) {
        a = store;
        b = manager;
        d = log;
    }
}
