/* Stand-in for the Play services parcel helpers. */
package com.google.android.gms.internal.games_v2;

import android.os.Parcel;
import android.os.Parcelable;

public final class x_2 {
    public static final int a = 0;

    /** Reads a value written after a presence flag (0: null). */
    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
