package app.consent;

import android.graphics.Bitmap;
import android.net.Uri;

import app.core.DispatchHolder;

import cache.ImageCache;

/**
 * Wraps a single DispatchHolder, which is fixed at construction.
 */
public final class EventBundleHolder implements Y.b {
    public final DispatchHolder iconUpload;

    public EventBundleHolder(DispatchHolder iconUpload) {
        this.iconUpload = iconUpload;
    }

    /** A loaded player image is kept as the last one, then sent with the player. */
    @Override
    public void a(Uri uri, Bitmap image) {
        if (image != null) {
            ImageCache.lastUri = uri.toString();
            ImageCache.lastImage = image;
        }
        iconUpload.uploadGameIcon(image);
    }
}
