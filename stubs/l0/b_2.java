/* Stand-in for the Play Games achievement list. */
package l0;

import com.google.android.gms.common.data.DataHolder;

public final class b_2 {
    public final DataHolder a;

    public b_2(DataHolder a) {
        this.a = a;
    }
}
