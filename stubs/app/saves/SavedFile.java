/* Stand-in for the file behind Play Games saved-game contents. */
package app.saves;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

public final class SavedFile {
    public final File path;
    public final ParcelFileDescriptor descriptor;

    public SavedFile(File path) throws IOException {
        this.path = path;
        this.descriptor = ParcelFileDescriptor.open(path, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
