/* Stand-in for Play Games saved-game contents: an open working file, written in place until committed or discarded. */
package app.saves;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SavedContents {
    public static final Object LOCK = new Object();
    public final SavedFile file;
    public boolean closed;

    public SavedContents(File path) throws IOException {
        this.file = new SavedFile(path);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Replaces the contents; false if the file cannot be written. */
    public boolean n0(byte[] data) {
        synchronized (LOCK) {
            try {
                FileOutputStream out = new FileOutputStream(file.descriptor.getFileDescriptor());
                out.getChannel().truncate(0L).position(0L);
                out.write(data);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    public void writeBytes(byte[] data) {
        n0(data);
    }

    public void close() {
        closed = true;
        try {
            file.descriptor.close();
        } catch (IOException ignored) {
        }
        file.path.delete();
    }
}
