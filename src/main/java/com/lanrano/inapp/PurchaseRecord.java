/*
 * Holds one purchase, pairing the library Purchase object with its order id, state, date,
 * signature, payload and quantity; PurchaseRunnable hands it to reportPurchase.
 */
package com.lanrano.inapp;

import com.android.billingclient.api.Purchase;

import java.util.Date;

final public class PurchaseRecord {

    final public String orderId;
    final public String productId;
    final public int state;
    final public Date purchaseDate;
    final public Purchase purchase;
    final public String signature;
    final public String developerPayload;
    final public int quantity;

    public PurchaseRecord(
        final String orderId,
        final String productId,
        final int state,
        final Date purchaseDate,
        final Purchase purchase,
        final String signature,
        final String developerPayload,
        final int quantity
    ) {
        this.orderId = orderId;
        this.productId = productId;
        this.state = state;
        this.purchaseDate = purchaseDate;
        this.purchase = purchase;
        this.signature = signature;
        this.developerPayload = developerPayload;
        this.quantity = quantity;
    }

    @Override
    final public String toString() {
        // Null fields print as "null", for example "id: coins, state: 1, transactionId: null,
        // purchaseDate: null". Signature, payload and quantity are left out.
        return "id: " + productId + ", state: " + state + ", transactionId: " + orderId + ", purchaseDate: " + purchaseDate;
    }

}
