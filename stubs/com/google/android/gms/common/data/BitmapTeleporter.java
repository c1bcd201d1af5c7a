/* Stand-in for the Play services bitmap carrier. */
package com.google.android.gms.common.data;

import android.graphics.Bitmap;

public final class BitmapTeleporter {
    public BitmapTeleporter(Bitmap bitmap) {
    }
}
