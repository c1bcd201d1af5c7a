/* Stand-in for a Play services binder proxy: parcels in, handled by the local service, reply parcel out. */
package com.google.android.gms.internal.auth_api;

import android.os.Parcel;

public abstract class a_2 {
    public Parcel e() {
        return Parcel.obtain();
    }

    /** One-way call. */
    public void t(Parcel data, int code) {
        data.setDataPosition(0);
        handle(code, data, null);
        data.recycle();
    }

    /** Call with a reply, rewound for reading. */
    public Parcel q(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        data.setDataPosition(0);
        handle(code, data, reply);
        data.recycle();
        reply.setDataPosition(0);
        return reply;
    }

    protected abstract void handle(int code, Parcel data, Parcel reply);
}
