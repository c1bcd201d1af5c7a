/*
 * Reports a failed purchase flow from PurchaseFlowListener back to the handler after being posted
 * through play.mainHandler. Every type makes the same reportPurchase call with no record and the
 * listener's product id, so type only shows which failure was posted.
 */
package com.lanrano.inapp;

public final class CallbackRunnable implements Runnable {

    final static int TYPE_NO_DETAILS = 0;
    final static int TYPE_LAUNCH_FAIL = 1;
    final static int TYPE_NOT_SUPPORTED = 2;

    final public int type;
    final public PurchaseFlowListener listener;

    public CallbackRunnable(final PurchaseFlowListener listener, final int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    final public void run() {
        switch (type) {
            case TYPE_NO_DETAILS: {
                // listener.productInfo must be non-null or this throws.
                listener.play.handler.reportPurchase(null, listener.productInfo.productId);
                break;
            }
            case TYPE_LAUNCH_FAIL: {
                listener.play.handler.reportPurchase(null, listener.productInfo.productId);
                break;
            }
            default: {
                listener.play.handler.reportPurchase(null, listener.productInfo.productId);
                break;
            }
        }
    }

}
