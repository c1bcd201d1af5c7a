/* Stand-in for the consent form service's component provider: hands out its one instance. */
package com.google.android.gms.internal.consent_sdk;

public final class M2 {
    private final Object value;

    public M2(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
