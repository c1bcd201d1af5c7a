/* Stand-in for a Play services image job: which URI, and who is told. */
package Y;

import android.net.Uri;

public final class c {
    public final b listener;
    public final Uri uri;

    public c(b listener, Uri uri) {
        this.listener = listener;
        this.uri = uri;
    }
}
