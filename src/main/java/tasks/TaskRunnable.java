package tasks;

import app.consent.ConsentController;

/**
 * A delayed task. Kind 6 is the consent timeout: unless the consent request already answered, it
 * reports event 6 with 2, advances without a form and shows the held ads.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final boolean[] flags;

    public TaskRunnable(int kind, Object owner, boolean[] flags) {
        this.kind = kind;
        this.owner = owner;
        this.flags = flags;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                if (flags[0]) return;
                flags[0] = true;
                ConsentController cc = (ConsentController) owner;
                cc.sendEvent(6, 0, 2);
                cc.advance(false, false, false);
                ConsentController.flushPending(cc);
                break;
            }
        }
    }
}
