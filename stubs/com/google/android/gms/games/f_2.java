/* Stand-in for a Play Games player: id (h0), name (k), icon (W/j) and hi-res image (O/i). */
package com.google.android.gms.games;

import android.net.Uri;

public final class f_2 {
    public final String id;
    public final String name;
    public final Uri icon;
    public final Uri hiRes;

    public f_2(String id, String name, Uri icon, Uri hiRes) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.hiRes = hiRes;
    }

    public String h0() {
        return id;
    }

    public String k() {
        return name;
    }

    public boolean W() {
        return icon != null;
    }

    public Uri j() {
        return icon;
    }

    public boolean O() {
        return hiRes != null;
    }

    public Uri i() {
        return hiRes;
    }
}
