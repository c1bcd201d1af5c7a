/* Stand-in for a Play Games saved-game metadata change; null fields are left as they are. */
package t0;

import android.net.Uri;

import com.google.android.gms.common.data.BitmapTeleporter;

public final class f_2 {
    public final String description;
    public final Long playedTime;
    public final Long progress;

    public f_2(String description, Long playedTime, BitmapTeleporter cover, Uri coverUri, Long progress) {
        this.description = description;
        this.playedTime = playedTime;
        this.progress = progress;
    }
}
