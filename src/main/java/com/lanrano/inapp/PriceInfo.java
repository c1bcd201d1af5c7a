/*
 * Holds one price entry; ProductQueryListener fills price by dividing a raw amount by 1000000.0,
 * so 1990000 becomes 1.99.
 */
package com.lanrano.inapp;

public final class PriceInfo {

    final public String formattedPrice;
    final public double price;
    final public String currencyCode;

    public PriceInfo(final String formattedPrice, final double price, final String currencyCode) {
        this.formattedPrice = formattedPrice;
        this.price = price;
        this.currencyCode = currencyCode;
    }

}
