/* Stand-in for one Play Games achievement row: columns by name, current (t) and total (U) steps. */
package l0;

import com.google.android.gms.common.data.DataHolder;

public final class d_2 {
    public final DataHolder holder;
    public final int row;

    public d_2(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    public int o0(String column) {
        return holder.rows.get(row).getAsInteger(column);
    }

    public String q0(String column) {
        return holder.rows.get(row).getAsString(column);
    }

    public int t() {
        return o0("current_steps");
    }

    public int U() {
        return o0("total_steps");
    }
}
