/* Stand-in for the Play services data buffer: rows of named columns, h of them, released by close(). */
package com.google.android.gms.common.data;

import android.content.ContentValues;

import java.util.ArrayList;

public final class DataHolder {
    public final ArrayList<ContentValues> rows;
    public final int h;

    public DataHolder(ArrayList<ContentValues> rows) {
        this.rows = rows;
        this.h = rows.size();
    }

    public void close() {
        rows.clear();
    }
}
