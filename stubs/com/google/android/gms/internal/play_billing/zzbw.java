/* Stand-in for Play Billing: immutable list helpers. */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzbw {
    public static List k(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }

    public static List l() {
        return Collections.emptyList();
    }
}
