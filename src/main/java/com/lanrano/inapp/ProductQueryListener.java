/*
 * Turns a list of ProductRecord requests into ProductInfo results for the handler. When
 * onSetupFinished gets true, it builds one query entry per record and passes the query to
 * play.client.e with a new listener that holds the same play, products and payload.
 * onProductDetailsResponse maps each returned entry to ProductInfo and posts an ActionRunnable
 * that calls reportProducts with the payload. A false setup or a nonzero result.a posts a
 * DelayedRunnable tagged 0 or 1 instead.
 */
package com.lanrano.inapp;

import com.google.android.gms.internal.play_billing.zzbw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.core.DispatchHolder;
import holders.ListHolder;
import wrappers.ListWrapper;

public final class ProductQueryListener implements ConnectionCallback {

    final public InAppPlay play;
    final public ArrayList products;
    final public Serializable payload;

    public ProductQueryListener(final InAppPlay play, final ArrayList products, final Serializable payload) {
        this.play = play;
        this.products = products;
        this.payload = payload;
    }

    public void onProductDetailsResponse(final com.android.billingclient.api.h_2 result, final ListHolder detailsList) {
        if (result.a == 0) {
            final ArrayList productInfos = new ArrayList(products.size());
            for (final com.android.billingclient.api.l_2 productDetails : (List<com.android.billingclient.api.l_2>) detailsList.list) {
                // Entries whose id matches no requested record get type 0 and are dropped, so the
                // reported list can be shorter than products.
                final int type = ProductQueryListener.getProductType(products, productDetails.c);

                if (type != 0) {

                    // A non-null productDetails.a() yields exactly one ProductInfo with a single
                    // price and a null offerToken. A null one expands every offer in
                    // productDetails.i instead.
                    final com.android.billingclient.api.i_2 oneTimePurchaseOfferDetails = productDetails.a();
                    if (oneTimePurchaseOfferDetails != null) {
                        ArrayList pricing = new ArrayList(1);
                        // Dividing b by 1000000.0 turns 1990000 into 1.99, and the phases below
                        // use the same scale.
                        pricing.add(
                            new PriceInfo(oneTimePurchaseOfferDetails.c, oneTimePurchaseOfferDetails.b / 1000000.0, oneTimePurchaseOfferDetails.a)
                        );
                        productInfos.add(new ProductInfo(type, productDetails.c, productDetails.e, productDetails.f, pricing, null, productDetails));
                    }
                    else {
                        // One entry per subscription offer, each with its own pricing phases
                        for (final Object offer : productDetails.i) {
                            final com.android.billingclient.api.k_2 subscriptionOfferDetails = (com.android.billingclient.api.k_2) offer;
                            // Phases keep their order from b.items, and the offer's a becomes the
                            // offerToken that PurchaseFlowListener later places in the flow
                            // parameters.
                            ArrayList pricing = new ArrayList(((ArrayList) subscriptionOfferDetails.b.items).size());
                            for (final Object phase : (ArrayList) subscriptionOfferDetails.b.items) {
                                final com.android.billingclient.api.j_2 pricingPhase = (com.android.billingclient.api.j_2) phase;
                                pricing.add(new PriceInfo(pricingPhase.c, pricingPhase.b / 1000000.0, pricingPhase.a));
                            }
                            productInfos.add(
                                new ProductInfo(type, productDetails.c, productDetails.e, productDetails.f, pricing, subscriptionOfferDetails.a, productDetails)
                            );
                        }
                    }
                }

            }
            // The list is posted even when it is empty, so the handler hears back after every
            // response with result.a of 0.
            play.mainHandler.post(new ActionRunnable(ActionRunnable.TYPE_NOTIFY_PRODUCTS, this, productInfos));
        }
        else {
            play.mainHandler.post(new DelayedRunnable(1, this));
        }
    }

    @Override
    public void onSetupFinished(final boolean success) {
        if (success) {

            final ArrayList productList = new ArrayList(products.size());
            for (final Object product : products) {
                final ProductRecord rec = (ProductRecord) product;
                final DispatchHolder productBuilder = new DispatchHolder(17, false);
                productBuilder.item = rec.productId;
                // Type 3 maps to "subs" and every other type maps to "inapp", so a record typed 3
                // and one typed 1 get different qualifiers.
                String type = rec.type == 3 ? "subs" : "inapp";
                productBuilder.qualifier = type;
                if ("first_party".equals(type)) {
                    throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
                }
                if ((String) productBuilder.item == null) {
                    // A record with a null productId throws here before any query is sent.
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                productList.add(new com.android.billingclient.api.o_2(productBuilder));
            }
            final ListHolder queryParams = new ListHolder();
            if (productList.isEmpty()) {
                // An empty products list throws here, so nothing is queried.
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            final HashSet productTypes = new HashSet();
            for (final Object product : productList) {
                final com.android.billingclient.api.o_2 queryProduct = (com.android.billingclient.api.o_2) product;
                // Distinct b values other than "play_pass_subs" are collected; two or more of them
                // throw, so one call must not mix kinds.
                if (!"play_pass_subs".equals(queryProduct.b)) {
                    productTypes.add(queryProduct.b);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            if ((queryParams.list = zzbw.k(productList)) == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            ListWrapper queryProductDetailsParams = new ListWrapper(queryParams);

            play.client.e(queryProductDetailsParams, new ProductQueryListener(play, products, payload));

        }
        else {
            play.mainHandler.post(new DelayedRunnable(0, this));
        }
    }

    /**
     * A linear search that returns the first matching record's type, so duplicates resolve to the
     * earliest entry. It returns 0 for no match, and the caller also skips a record whose own type
     * is 0.
     */
    final private static int getProductType(final ArrayList productList, final String productId) {
        for (final Object product : productList) {
            final ProductRecord rec = (ProductRecord)product;
            if (rec.productId.equals(productId)) {
                return rec.type;
            }
        }
        return 0;
    }

}
