/*
 * Creates Handlers whose messages are asynchronous, so synchronization barriers on the given
 * Looper do not hold them back. Constructing a factory also creates a four-thread pool from
 * WorkerThreadFactory.
 */
package threading;

import base.Component;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executors;

public final class HandlerFactory extends Component {
    public volatile Handler handler;

    public final Object lock = new Object();

    public HandlerFactory() {
        Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Public factory available from API 28.
            return Handler.createAsync(looper);
        }
        try {
            // Hidden async constructor on older platforms.
            Class[] param = {Looper.class, Handler.Callback.class, Boolean.TYPE};
            // The third argument, Boolean.TRUE, is the async flag; any reflection failure falls
            // back to a plain synchronous Handler on the same looper.
            return Handler.class.getDeclaredConstructor(param).newInstance(looper, null, Boolean.TRUE);
        }
        catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        }
        catch (InvocationTargetException ignored) {
            return new Handler(looper);
        }
    }

}
