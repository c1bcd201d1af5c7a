/* Stand-in for the Play Games saved-game list: one row per saved game. */
package t0;

import com.google.android.gms.common.data.DataHolder;

public final class d_2 {
    public final DataHolder a;

    public d_2(DataHolder a) {
        this.a = a;
    }
}
