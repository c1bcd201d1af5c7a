/*
 * Describes one purchasable offer of a product. A product whose details list several offers yields
 * one ProductInfo per offer, each with its own offerToken, while the single-price case has a null
 * offerToken.
 */
package com.lanrano.inapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductInfo {

    final public int type;
    final public String productId;
    final public String name;
    final public String description;
    final public String offerToken;
    final public com.android.billingclient.api.l_2 productDetails;
    final public List pricing;

    public ProductInfo(final int type, final String productId, final String name, final String description, final ArrayList pricing, final String offerToken, final com.android.billingclient.api.l_2 productDetails) {
        this.type = type;
        this.productId = productId;
        this.name = name;
        this.description = description;
        // Collections.unmodifiableList returns a read-only view, so later changes to the passed
        // list still show through, and a null pricing list throws here.
        this.pricing = Collections.unmodifiableList(pricing);
        this.offerToken = offerToken;
        this.productDetails = productDetails;
    }

}
