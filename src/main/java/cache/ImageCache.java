package cache;

import android.graphics.Bitmap;

/**
 * The last player image loaded, under its URI string.
 */
public final class ImageCache {
    public static String lastUri;
    public static Bitmap lastImage;
}
