/*
 * Posts a purchase report that carries neither a record nor a product id. Both branches make the
 * same call, so any notifyType, including values other than 0, behaves alike.
 */
package com.lanrano.inapp;

public final class NotifyRunnable implements Runnable {

    final private static int TYPE_NOTIFY_NO_PRODUCT = 0;

    final public int type;
    final public InAppPlay play;

    public NotifyRunnable(final InAppPlay play, final int notifyType) {
        this.type = notifyType;
        this.play = play;
    }

    @Override
    final public void run() {
        switch (type) {
            case TYPE_NOTIFY_NO_PRODUCT: {
                play.handler.reportPurchase(null, null);
                break;
            }
            default: {
                play.handler.reportPurchase(null, null);
                break;
            }
        }
    }

}
