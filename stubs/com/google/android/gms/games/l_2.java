/* Stand-in for the Play Games session access: the player's session id on this device. */
package com.google.android.gms.games;

public final class l_2 {
    public final String a;

    public l_2(String a) {
        this.a = a;
    }
}
