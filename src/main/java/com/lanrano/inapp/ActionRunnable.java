/*
 * Carries one deferred notification, picking by type how to read the untyped target and arg fields
 * when run. Product results go to reportProducts with the listener's payload. A purchase notice
 * goes to reportPurchase with no record. Any other type passes a setup result to the listener's
 * callback.
 */
package com.lanrano.inapp;

import java.util.ArrayList;

public final class ActionRunnable implements Runnable {

    final static int TYPE_NOTIFY_PRODUCTS = 0;
    final static int TYPE_NOTIFY_PURCHASE = 1;
    final static int TYPE_REPORT_SETUP = 2;

    final public int type;
    final public Object target;
    final public Object arg;

    public ActionRunnable(final int type, final Object target, final Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    final public void run() {
        switch (type) {

            case TYPE_NOTIFY_PRODUCTS: {
                final ProductQueryListener query = (ProductQueryListener)target;
                // The arg must be the ArrayList of ProductInfo built in ProductQueryListener, and
                // the payload given to that listener is passed back with it.
                query.play.handler.reportProducts((ArrayList) arg, query.payload);
                break;
            }

            case TYPE_NOTIFY_PURCHASE: {
                final InAppPlay play = (InAppPlay)target;
                final ProductInfo productInfo = (ProductInfo)arg;
                // A null arg still reports, just with a null product id.
                play.handler.reportPurchase(null, productInfo != null ? productInfo.productId : null);
                break;
            }

            // This branch handles TYPE_REPORT_SETUP and any unknown type. The
            // target must be a BillingConnectionListener, and only an a of 0 counts as success.
            default: {
                final BillingConnectionListener listener = (BillingConnectionListener)target;
                com.android.billingclient.api.h_2 result = (com.android.billingclient.api.h_2) arg;
                if (result.a == 0) {
                    ((ConnectionCallback)listener.callback).onSetupFinished(true);
                }
                else {
                    ((ConnectionCallback)listener.callback).onSetupFinished(false);
                }
                break;
            }

        }
    }
}
