/*
 * Lazily created process-wide singleton that holds a HandlerFactory.
 */
package threading;

import base.Component;

public final class ThreadManager extends Component {
    public static volatile threading.ThreadManager instance;
    public HandlerFactory handlerFactory;

    public static threading.ThreadManager getInstance() {
        // The volatile field lets this fast path skip the lock; the second check inside stops two
        // threads from each creating an instance.
        if (instance != null) {
            return instance;
        }
        synchronized (threading.ThreadManager.class) {
            if (instance == null) {
                threading.ThreadManager manager = new threading.ThreadManager();
                // The factory is attached before the instance is published, so readers never see a
                // manager without one.
                manager.handlerFactory = new HandlerFactory();
                instance = manager;
                return manager;
            }
        }
        return instance;
    }
}
