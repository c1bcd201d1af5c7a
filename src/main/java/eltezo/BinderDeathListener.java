/*
 * Handles the death of a remote binder for one of two client kinds, chosen by type: 0 means the
 * target is a PromptServiceClient, and any other value means a BillingServiceClient. Both branches
 * log the death, fail each queued task with a RemoteException naming the service, and empty the
 * queue. Then, under the client's lock, they fail and clear every registered death callback. If
 * the client's weak reference still holds an object, ClassCastException is thrown instead.
 */
package eltezo;

import android.os.IBinder;
import android.os.RemoteException;

import billing.BillingServiceClient;
import billing.BillingTask;

import java.util.HashSet;
import java.util.Iterator;

import tasks.ErrorCallback;

public final class BinderDeathListener implements IBinder.DeathRecipient {
    public final int type;
    public final Object target;

    public BinderDeathListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /** Fails every queued task and registered callback of the client once its binder dies. */
    @Override
    public final void binderDied() {
        switch (this.type) {
            case 0: {
                PromptServiceClient promptServiceClient = (PromptServiceClient) this.target;
                promptServiceClient.logger.log("reportBinderDeath");
                // Cleanup runs only when the referent is null; a live referent falls through to
                // the throw below.
                if (promptServiceClient.clientRef.get() == null) {
                    promptServiceClient.logger.log("%s : Binder has died.", promptServiceClient.serviceName);
                    // Queued prompt tasks are read as CallbackTask; those with a null callback get
                    // no notice and are simply dropped by the clear.
                    for (Object obj : promptServiceClient.pendingTasks) {
                        CallbackTask task = (CallbackTask) obj;
                        if (task.callback != null) {
                            // A new exception is built per task, so no two callers share one
                            // exception object.
                            task.callback.onError(new RemoteException(String.valueOf(promptServiceClient.serviceName).concat(" : Binder has died.")));
                        }
                    }
                    // The queue is emptied only after every task has been notified, so none is
                    // both failed and left waiting.
                    promptServiceClient.pendingTasks.clear();
                    synchronized (promptServiceClient.lock) {
                        HashSet callbacks = promptServiceClient.deathCallbacks;
                        Iterator it = callbacks.iterator();
                        while (it.hasNext()) {
                            ((ErrorCallback) it.next()).onError(new RemoteException(String.valueOf(promptServiceClient.serviceName).concat(" : Binder has died.")));
                        }
                        callbacks.clear();
                    }
                    return;
                }
                throw new ClassCastException();
            }
            default: {
                BillingServiceClient billingServiceClient = (BillingServiceClient) this.target;
                com.android.billingclient.api.a_2 billingLogger = billingServiceClient.logger;
                billingLogger.a("reportBinderDeath");
                if (billingServiceClient.clientRef.get() == null) {
                    billingLogger.a("%s : Binder has died.", billingServiceClient.serviceName);
                    // BillingTask.onError already skips a null callback, so no check is needed
                    // here.
                    for (Object task : billingServiceClient.pendingTasks) {
                        ((BillingTask) task).onError(new RemoteException(String.valueOf(billingServiceClient.serviceName).concat(" : Binder has died.")));
                    }
                    billingServiceClient.pendingTasks.clear();
                    // ResultListener.onComplete takes this same lock to remove entries, so
                    // iteration here cannot overlap those removals.
                    synchronized (billingServiceClient.lock) {
                        HashSet callbacks = billingServiceClient.deathCallbacks;
                        Iterator it = callbacks.iterator();
                        while (it.hasNext()) {
                            ((ErrorCallback) it.next()).onError(new RemoteException(String.valueOf(billingServiceClient.serviceName).concat(" : Binder has died.")));
                        }
                        callbacks.clear();
                    }
                    return;
                }
                throw new ClassCastException();
            }
        }
    }
}
