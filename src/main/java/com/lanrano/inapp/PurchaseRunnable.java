/*
 * Delivers one PurchaseRecord to the handler through play.mainHandler. Both branches pass the
 * record and its productId, so type changes nothing, and a null record throws when run.
 */
package com.lanrano.inapp;

public final class PurchaseRunnable implements Runnable {

    final public int type;
    final public InAppPlay play;
    final public PurchaseRecord record;

    public PurchaseRunnable(final InAppPlay play, final PurchaseRecord record, final int type) {
        this.type = type;
        this.play = play;
        this.record = record;
    }

    @Override
    final public void run() {
        switch (type) {
            case 0: {
                play.handler.reportPurchase(record, record.productId);
                break;
            }
            default: {
                play.handler.reportPurchase(record, record.productId);
                break;
            }
        }
    }

}
