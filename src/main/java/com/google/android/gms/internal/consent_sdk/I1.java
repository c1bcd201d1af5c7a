/*
 * Message-style class with one default instance, created in the static block and registered
 * through e2.l. f dispatches on an operation code and returns a byte flag, a v2 built from the
 * default instance and an object array, a fresh I1, an m1 wrapping the default, or the default
 * itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class I1 extends e2 {
    private static final I1 zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        I1 instance = new I1();
        zzb = instance;
        e2.l(I1.class, instance);
    }

    @Override
    public final Object f(int i) {
        // Shifted by one: i=1 returns byte 1, i=3 returns the v2, i=4 a new I1, i=5 the m1, i=6
        // the default; any other value reaches the throw.
        int methodIndex = i - 1;
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex != 5) {
                            throw null;
                        }
                        return zzb;
                    }
                    return new m1(zzb);
                }
                return new I1();
            }
            Object[] objects = {"", "", D1.s, "", D1.g};
            return new v2(zzb, "", objects);
        }
        return (byte) 1;
    }
}
