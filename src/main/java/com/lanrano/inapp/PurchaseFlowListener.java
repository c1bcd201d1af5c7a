/*
 * Launches a purchase for one ProductInfo once billing setup reports its result. On success it
 * builds a single product-details entry from the stored productDetails and offer token, then wraps
 * it in flow parameters with the account id. It records the product in play.pendingProduct and
 * calls play.client.d with the activity. Failures post a CallbackRunnable, which reports the
 * product id with no purchase record.
 */
package com.lanrano.inapp;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzbw;

import java.util.ArrayList;

import app.core.DispatchHolder;
import options.FlowOption;

public final class PurchaseFlowListener implements ConnectionCallback {

    final public InAppPlay play;
    final public ProductInfo productInfo;
    final public String accountId;
    final public Activity activity;

    public PurchaseFlowListener(final InAppPlay play, final ProductInfo productInfo, final String accountId, final Activity activity) {
        this.play = play;
        this.productInfo = productInfo;
        this.accountId = accountId;
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(final boolean success) {
        InAppPlay play = this.play;
        if (success) {
            // Billing is ready, launch the purchase flow for this product.
            final ProductInfo productInfo = this.productInfo;

            final com.android.billingclient.api.l_2 productDetails = productInfo.productDetails;
            if (productDetails != null) {
                // billingFlowParams stays null only if the block below throws; then nothing is
                // posted and pendingProduct is untouched.
                com.android.billingclient.api.f_2 billingFlowParams = null;
                {

                    ArrayList productDetailsParamsList = new ArrayList(1);
                    final DispatchHolder detailsParams = new DispatchHolder(16, false);
                    detailsParams.item = productDetails;
                    // The qualifier starts from a().d when both are non-null, and a non-null
                    // offerToken then replaces it, so an offer's token wins over that default.
                    if (productDetails.a() != null) {
                        final String offer = productDetails.a().d;
                        if (offer != null) {
                            detailsParams.qualifier = offer;
                        }
                    }
                    final String offerToken = productInfo.offerToken;
                    if (offerToken != null) {
                        // An empty but non-null offerToken throws instead of falling back to
                        // a().d, while a null one skips the override.
                        if (TextUtils.isEmpty(offerToken)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        detailsParams.qualifier = offerToken;
                    }
                    if (detailsParams.item == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    productDetailsParamsList.add(new com.android.billingclient.api.e_2(detailsParams));

                    productDetailsParamsList = new ArrayList<>(productDetailsParamsList);

                    final String accountId = this.accountId != null ? this.accountId : null;

                    final boolean noProducts = productDetailsParamsList.isEmpty();
                    if (noProducts) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    for (final Object productDetailsParams : productDetailsParamsList) {
                        if (productDetailsParams == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                    }

                    final com.android.billingclient.api.f_2 params = new com.android.billingclient.api.f_2();
                    // params.a is true only when the first entry's a.b has a non-empty
                    // "packageName" value; the list holds exactly one entry here.
                    params.a = !noProducts && !((com.android.billingclient.api.e_2) productDetailsParamsList.get(0)).a.b.optString("packageName").isEmpty();
                    // A null accountId is passed through as null.
                    params.b = accountId;

                    // No old purchase token or external transaction id is passed here
                    final int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    final boolean noExternalTransactionId = TextUtils.isEmpty(null);
                    if (hasOldPurchase != 0 && !noExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    params.c = new FlowOption(18);
                    params.e = new ArrayList<>();
                    // params.d holds the one-entry list passed through zzbw.k, next to the
                    // FlowOption and empty list set just above.
                    params.d = zzbw.k(productDetailsParamsList);

                    billingFlowParams = params;
                }

                // pendingProduct is set before d runs, so it is already in place while the
                // flow is launched.
                play.pendingProduct = productInfo;

                // A result.a of 0 leaves pendingProduct set and posts nothing from this method.
                final com.android.billingclient.api.h_2 result = play.client.d(this.activity, billingFlowParams);

                if (result.a != 0) {
                    // The failure is posted only if pendingProduct is still set, so this path
                    // skips reporting when it was cleared during the call.
                    if (play.pendingProduct != null) {
                        // Clearing it first means pendingProduct is already null by the time the
                        // posted CallbackRunnable runs.
                        play.pendingProduct = null;
                        play.mainHandler.post(new CallbackRunnable(this, CallbackRunnable.TYPE_LAUNCH_FAIL));
                    }
                }
            }
            else {
                // Without product details the flow never launches, and pendingProduct is left
                // untouched.
                play.mainHandler.post(new CallbackRunnable(this, CallbackRunnable.TYPE_NO_DETAILS));
            }

        }
        else {
            // A failed setup clears pendingProduct, which the missing-details path does not do,
            // before reporting TYPE_NOT_SUPPORTED.
            play.pendingProduct = null;
            play.mainHandler.post(new CallbackRunnable(this, CallbackRunnable.TYPE_NOT_SUPPORTED));
        }
    }
}
