/*
 * Manages a connection to one remote service. Tasks given to connect run at once when a binder is
 * present and no bind is pending; otherwise they wait in pendingTasks. The flag bound marks a bind
 * in progress, and connection holds the service connection created for it; if bindService fails,
 * the flag is reset and every queued task is failed. Handlers are shared per service name through
 * a static cache, and BinderDeathListener uses lock and deathCallbacks to fail queued work when
 * the binder dies.
 */
package eltezo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import binder.ServiceBinder;

import com.android.billingclient.api.z_2;
import com.google.android.gms.internal.play_eltezo.zzp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;
import prompt.PendingTask;

public final class PromptServiceClient {
    public final Context context;
    public final Logger logger;
    public final String serviceName;
    public final Intent serviceIntent;
    /**
     * A non-null binder combined with bound being false is the state in which connect runs tasks
     * directly.
     */
    public ServiceBinder binder;
    public boolean bound;
    public z_2 connection;
    public final WeakReference clientRef;
    public final ArrayList pendingTasks = new ArrayList();
    public final HashSet deathCallbacks = new HashSet();
    public final Object lock = new Object();
    public final BinderDeathListener deathRecipient = new BinderDeathListener(0, this);
    public final AtomicInteger connectionCount = new AtomicInteger(0);
    /**
     * Static, so clients with the same service name share one handler thread; entries are only
     * added here.
     */
    public static final HashMap handlerCache = new HashMap();

    /** Returns the handler for this service, starting its thread on first use. */
    public final Handler getHandler() {
        Handler handler;
        // Locking the shared map makes the check-then-create atomic, so two clients racing on one
        // name start a single thread.
        synchronized (handlerCache) {
            if (!handlerCache.containsKey(this.serviceName)) {
                // 10 is the value of Process.THREAD_PRIORITY_BACKGROUND.
                HandlerThread handlerThread = new HandlerThread(this.serviceName, 10);
                handlerThread.start();
                handlerCache.put(this.serviceName, new Handler(handlerThread.getLooper()));
            }
            handler = (Handler) handlerCache.get(this.serviceName);
        }
        return handler;
    }

    public PromptServiceClient(Context context, Logger logger, Intent intent) {
        this.context = context;
        this.logger = logger;
        this.serviceName = "com.google.android.finsky.crossdevicepromptservice.ElteZoService";
        this.serviceIntent = intent;
        // The reference starts empty, which is the state BinderDeathListener needs to run its
        // cleanup instead of throwing.
        this.clientRef = new WeakReference(null);
    }

    /** Runs the task at once when bound; otherwise queues it and starts binding if not yet under way. */
    public static void connect(PromptServiceClient promptServiceClient, PendingTask pendingTask) {
        // Three cases: a pending bind (bound true, even with a binder) queues the task; a binder
        // with no pending bind runs it on the caller's thread; neither starts a new bind.
        if (promptServiceClient.binder != null || promptServiceClient.bound) {
            if (promptServiceClient.bound) {
                promptServiceClient.logger.log("Waiting to bind to the service.");
                promptServiceClient.pendingTasks.add(pendingTask);
                return;
            }
            pendingTask.run();
            return;
        }
        promptServiceClient.logger.log("Initiate binding to the service.");
        promptServiceClient.pendingTasks.add(pendingTask);
        promptServiceClient.connection = new z_2(promptServiceClient);
        // Setting bound before bindService makes connect calls during the wait queue their task
        // instead of starting a second bind.
        promptServiceClient.bound = true;
        // Flag 1 is Context.BIND_AUTO_CREATE.
        if (!promptServiceClient.context.bindService(promptServiceClient.serviceIntent, promptServiceClient.connection, 1)) {
            promptServiceClient.logger.log("Failed to bind to the service.");
            promptServiceClient.bound = false;
            // Each queued task gets a zzp error through its callback, including tasks queued by
            // earlier calls; tasks with a null callback are dropped silently.
            Iterator iterator = promptServiceClient.pendingTasks.iterator();
            while (iterator.hasNext()) {
                CallbackTask task = (CallbackTask) iterator.next();
                if (task.callback != null) {
                    task.callback.onError(new zzp("Failed to bind to the service."));
                }
            }
            promptServiceClient.pendingTasks.clear();
        }
    }
}
