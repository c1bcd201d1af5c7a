/* Stand-in for the Play Games player-list iterator: one player per row. */
package X;

import android.content.ContentValues;

import com.google.android.gms.games.f_2;
import com.google.android.gms.games.g_2;

import java.util.Iterator;

public final class b_2 implements Iterator {
    public final g_2 buffer;
    public int next;

    public b_2(g_2 buffer) {
        this.buffer = buffer;
    }

    @Override
    public boolean hasNext() {
        return next < buffer.a.rows.size();
    }

    @Override
    public Object next() {
        // Past the last row this throws IndexOutOfBoundsException, whereas Iterator specifies
        // NoSuchElementException.
        ContentValues row = buffer.a.rows.get(next++);
        return new f_2(row.getAsString("id"), row.getAsString("name"), null, null);
    }
}
