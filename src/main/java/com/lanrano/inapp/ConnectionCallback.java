/*
 * Receives the billing setup result; ProductQueryListener and PurchaseFlowListener implement it.
 */
package com.lanrano.inapp;

public interface ConnectionCallback {
    void onSetupFinished(final boolean success);
}
