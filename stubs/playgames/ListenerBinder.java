/* Stand-in for a Play Games listener binder: the service hands it the loaded rows, which become the call's result. */
package playgames;

import android.os.Binder;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.a_2;

import tasks.ErrorCallback;

public final class ListenerBinder extends Binder {
    public final ErrorCallback callback;

    public ListenerBinder(int kind, ErrorCallback callback) {
        this.callback = callback;
    }

    public void deliver(DataHolder rows) {
        callback.setResult(new a_2(new l0.b_2(rows)));
    }
}
