/* Stand-in for the Play services image listener: told the loaded image, or null. */
package Y;

import android.graphics.Bitmap;
import android.net.Uri;

public interface b {
    void a(Uri uri, Bitmap image);
}
