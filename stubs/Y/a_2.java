/* Stand-in for the Play services image manager: loads images for one context. */
package Y;

import android.content.Context;

public final class a_2 {
    public static a_2 i;
    public final Context context;

    public a_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
