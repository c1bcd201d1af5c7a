/* Stand-in for the Play Games session client of an activity. */
package com.google.android.gms.internal.games_v2;

import android.app.Activity;

public final class F_2 {
    public final t_2 k;

    public F_2(Activity activity, t_2 k) {
        this.k = k;
    }
}
