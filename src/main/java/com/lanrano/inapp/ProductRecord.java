/*
 * Pairs a requested product id with a type; type 3 is queried as "subs".
 */
package com.lanrano.inapp;

public final class ProductRecord {

    final public int type;
    final public String productId;

    public ProductRecord(final int type, final String productId) {
        this.type = type;
        this.productId = productId;
    }

}
