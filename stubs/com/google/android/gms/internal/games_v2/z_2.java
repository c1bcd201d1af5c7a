/* Stand-in for the Play Games achievements and saved-games clients. */
package com.google.android.gms.internal.games_v2;

public final class z_2 {
    public final j_2 a;

    public z_2(j_2 a) {
        this.a = a;
    }
}
