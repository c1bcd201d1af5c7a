/*
 * Carries in-app billing and store-link commands between Unity and an InAppStore. handleMessage
 * creates the store on command 2 or 8 and forwards setup, product queries, purchases,
 * acknowledgements and restores to it. sendProductDetails and sendPurchase turn product and
 * purchase records into replies. They also cache those records by product id, so later purchase
 * and acknowledge commands act only on ids that have already been seen. Commands 1 and 11 work
 * with other apps: they check whether a package is installed, and either launch it or open a store
 * link.
 */
package app.consent;

import android.content.Context;
import android.content.Intent;

import com.lanrano.inapp.InAppStore;
import com.lanrano.inapp.PriceInfo;
import com.lanrano.inapp.ProductInfo;
import com.lanrano.inapp.ProductRecord;
import com.lanrano.inapp.PurchaseRecord;
import com.dorbebex.anative.ANative;

import app.core.DispatchHolder;
import core.DispatchTarget;
import app.support.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InAppBridge extends BridgeHandler {
    /**
     * Filled by sendProductDetails. Command 5 only buys products found here.
     */
    public HashMap productsById;
    /**
     * Filled by sendPurchase, where a newer record for the same product replaces the old one.
     * Command 3 only acknowledges purchases found here.
     */
    public HashMap purchasesById;

    public InAppStore billing;
    /**
     * When it is -1, command 7 queues its request id in pendingIds instead of replying. A value of
     * 1 makes it reply a1 1, and any other value, including the initial 0, makes it reply 2.
     */
    public int pendingState;
    public ArrayList pendingIds;

    public InAppBridge(int channelId, ANative host, AppContext helper) {
        super(channelId, host, helper);
    }

    /** The store link in {mt, mp, mi, mw}: "mt" maps to the dispatch type: 3 to 2, 4 to 10, 7 to 9, anything else to 1. */
    public static DispatchTarget linkTarget(JSONObject data) {
        int linkType = data.optInt("mt");
        // A missing key gives null here rather than optString's empty string.
        String linkPackageName = data.has("mp") ? data.optString("mp") : null;
        String marketId = data.has("mi") ? data.optString("mi") : null;
        String webId = data.has("mw") ? data.optString("mw") : null;
        int dispatchType = 1;
        if (linkType == 3) {
            dispatchType = 2;
        } else if (linkType == 4) {
            dispatchType = 10;
        } else if (linkType == 7) {
            dispatchType = 9;
        }
        return new DispatchTarget(dispatchType, linkPackageName, marketId, webId);
    }


        @Override
        public void onNativeEvent(int requestCode, int resultCode) {
        }

    public void onResume() {
        super.onResume();
        if (billing != null) {
            billing.onResume();
        }
    }

        @Override
        public void onRelease() {
            // Disposes the store if there is one, drops the queued ids and empties both caches.
            if (billing != null) {
                billing.dispose();
            }
            pendingIds = null;
            productsById.clear();
            purchasesById.clear();
        }

    public void sendProductDetails(ArrayList products, Serializable query) {
        // query is either an Integer request id, which means a list query from command 9, or an
        // Object[] of {request id, product id} from command 4, which means a single-product reply.
        boolean hasSingleId = query instanceof Object[];
        int reqId = hasSingleId ? ((Integer)((Object[])query)[0]).intValue() : ((Integer)query).intValue();
        String singleId = hasSingleId ? (String)((Object[])query)[1] : null;

        // A null or empty result fails with a1 2, on sub-command 3 for a single query or
        // sub-command 6 for a list.
        if (products == null || products.size() <= 0) {
            if (singleId != null) {
                sendEvent(3, reqId, 2);
            } else {
                sendEvent(6, reqId, 2);
            }
            return;
        }

        JSONArray allProducts = null;
        if (singleId == null) {
            allProducts = new JSONArray();
        }
        for (Iterator i = products.iterator(); i.hasNext();) {
            ProductInfo productInfo = (ProductInfo)i.next();

            // Every returned product is cached before its JSON is built, including in single mode
            // and for products that do not match.
            productsById.put(productInfo.productId, productInfo);

            JSONObject productObj = new JSONObject();
            try {
                // Only the first pricing entry is used. putOpt skips null values, so for example a
                // null description just leaves out "d". Without a formatted price, both "c" and
                // "u" are left out.
                PriceInfo pricing = (PriceInfo)productInfo.pricing.get(0);
                productObj.putOpt("p", pricing.currencyCode);
                productObj.putOpt("i", productInfo.productId);
                productObj.putOpt("t", productInfo.name);
                productObj.putOpt("d", productInfo.description);
                productObj.putOpt("y", Integer.valueOf(productInfo.type));
                productObj.putOpt("q", Integer.valueOf(0));

                if (pricing.formattedPrice != null) {
                    productObj.putOpt("c", pricing.formattedPrice);
                    productObj.putOpt("u", "" + pricing.price);
                }
            } catch (JSONException je) {}

            // In single mode, the first product whose id matches is sent on sub-command 3 with a1
            // 1, and the loop stops. If no id matches, nothing is sent.
            if (singleId != null && singleId.equals(productInfo.productId)) {
                sendMessage(3, reqId, 1, 0, productObj);
                break;
            }
            if (allProducts != null) {
                allProducts.put(productObj);
            }
        }

        // In list mode, every product is sent under "l" on sub-command 6 with a1 1.
        if (allProducts != null) {
            JSONObject availProds = new JSONObject();
            try {
                availProds.put("l", allProducts);
            } catch (JSONException je) {}
            sendMessage(6, reqId, 1, 0, availProds);
        }
    }

    /**
     * Sends {"a":[purchase]} with exactly one entry on sub-command 2. Record state 1 or 4 passes
     * through unchanged, and any other state is sent as 3. A null record is sent as state 2 with
     * an empty order id and the given product id.
     */
    public final void sendPurchase(PurchaseRecord record, String purchaseProductId) {
        JSONObject ackObj = new JSONObject();
        JSONArray purchasesArr = new JSONArray();
        JSONObject purchaseObj = new JSONObject();
        try {
            ackObj.put("a", purchasesArr);
            purchasesArr.put(purchaseObj);
            if (record != null) {
                String productId = record.productId;

                purchaseObj.put("c", record.orderId);
                purchaseObj.put("i", productId);
                int state = record.state;
                if (state == 1) {
                    purchaseObj.put("s", Integer.valueOf(1));
                } else if (state == 4) {
                    purchaseObj.put("s", Integer.valueOf(4));
                } else {
                    purchaseObj.put("s", Integer.valueOf(3));
                }
                purchaseObj.put("q", Integer.valueOf(record.quantity));
                // The signature and payload keys are added only when they are present.
                if (record.signature != null) {
                    purchaseObj.put("t", record.signature);
                }
                if (record.developerPayload != null) {
                    purchaseObj.put("r", record.developerPayload);
                }

                purchasesById.put(productId, record);
            } else {
                purchaseObj.put("c", "");
                purchaseObj.put("i", (Object)purchaseProductId);
                purchaseObj.put("s", Integer.valueOf(2));
            }
        } catch (Exception je) {}

        // If building throws, the partly filled object is still sent.
        sendMessageWithData(2, 0, ackObj);
    }

        @Override
        public void handleMessage(int command, int reqId, int arg1, int arg2, JSONObject data) {
            switch (command) {
                case 2: {
                    // Command 2 creates the store if needed. The optional "c" array becomes a map
                    // from id to TRUE, in which duplicate ids collapse, and without it the map
                    // passed on is null.
                    if (billing == null) {
                        billing = new InAppStore(nativeHost.activity);
                    }
                    HashMap collectedIdsHash = null;
                    JSONArray collectedIds = data.optJSONArray("c");
                    if (collectedIds != null) {
                        int idsCount = collectedIds.length();
                        collectedIdsHash = new HashMap(idsCount);
                        for (int i = 0; i < idsCount; i++) {
                            String id = collectedIds.optString(i);
                            collectedIdsHash.put(id, Boolean.TRUE);
                        }
                    }
                    billing.initialize(collectedIdsHash, this);
                } break;

                case 8: {
                    if (billing == null) {
                        billing = new InAppStore(nativeHost.activity);
                    }
                    // Command 8 replies on sub-command 5 with 1 if billing is supported and 2
                    // otherwise.
                    sendEvent(5, reqId, billing.isSupported() ? 1 : 2);
                } break;

                case 7: {
                    if (pendingState == -1) {
                        if (pendingIds == null) {
                            pendingIds = new ArrayList();
                        }
                        pendingIds.add(Integer.valueOf(reqId));
                        return;
                    }
                    sendEvent(4, reqId, pendingState == 1 ? 1 : 2);
                } break;

                case 11: {
                    boolean packageInstalled = false;
                    String linkPackageName = data.has("mp") ? data.optString("mp") : null;
                    String marketId = data.has("mi") ? data.optString("mi") : null;
                    String webId = data.has("mw") ? data.optString("mw") : null;
                    try {
                        // getPackageInfo throws when the package is not installed, so
                        // packageInstalled stays false. Command 11 replies on sub-command 8 with 1
                        // or 2.
                        nativeHost.activity.getPackageManager().getPackageInfo(linkPackageName, 0);
                        packageInstalled = true;
                    } catch (Exception e) {
                    }

                    sendEvent(8, reqId, packageInstalled ? 1 : 2);
                } break;

                // With arg1 1, an installed package is launched directly. Otherwise the view
                // intent is used.
                case 1: {
                    boolean launchInstalled = arg1 == 1;
                    DispatchTarget target = linkTarget(data);
                    String linkPackageName = target.packageName;
                    DispatchHolder launch = new DispatchHolder(target);
                    if (launchInstalled) {
                        Context ctx = nativeHost.activity;
                        boolean packageInstalled = false;
                        try {
                            nativeHost.activity.getPackageManager().getPackageInfo(linkPackageName, 0);
                            packageInstalled = true;
                        } catch (Exception e) {
                        }
                        if (packageInstalled) {
                            // getLaunchIntentForPackage returns null for a package with no
                            // launcher activity, and in that case nothing opens. NEW_TASK is added
                            // because the start goes through a Context.
                            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(linkPackageName);
                            if (intent != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ctx.startActivity(intent);
                            }
                        } else {
                            launch.launchViewIntent(nativeHost.activity);
                        }
                    } else {
                        launch.launchViewIntent(nativeHost.activity);
                    }
                } break;

                case 3: {
                    data.optString("i");
                    // Command 3 acknowledges the cached purchase for product "p". If the key "c"
                    // is present, whatever its value, the purchase is consumed. Ids that are not
                    // cached are ignored.
                    String productIdToAck = data.optString("p");
                    boolean consuming = data.has("c");

                    PurchaseRecord record = (PurchaseRecord)purchasesById.get(productIdToAck);
                    if (record != null) {
                        billing.acknowledgePurchase(record, consuming);
                    }
                } break;

                case 9: {
                    // Command 9 expects a "l" array of {t type, i id}. Passing the plain reqId as
                    // the query makes sendProductDetails answer in list mode.
                    JSONArray products = data.optJSONArray("l");
                    int len = products.length();
                    ArrayList ids = new ArrayList(len);
                    for (int i = 0; i < len; i++) {
                        JSONObject productDetails = products.optJSONObject(i);
                        int productType = productDetails.optInt("t");
                        String productId = productDetails.optString("i");
                        ids.add(new ProductRecord(productType, productId));
                    }
                    billing.queryProducts(ids, reqId);
                } break;

                case 5: {
                    // Command 5 buys only a cached product and passes "u", or an empty string if
                    // it is missing, as the extra key.
                    String productId = data.optString("p");
                    String additionalKey = data.optString("u");

                    ProductInfo info = (ProductInfo)productsById.get(productId);
                    if (info != null) {
                        billing.purchase(nativeHost.activity, info, additionalKey);
                    }
                } break;

                case 4: {
                    // Command 4 queries one product with type arg1. The {reqId, productId} pair
                    // makes the answer come back in single-product mode.
                    String productId = data.optString("p");

                    ArrayList ids = new ArrayList();
                    ids.add(new ProductRecord(arg1, productId));

                    billing.queryProducts(ids, new Object[] { Integer.valueOf(reqId), productId });
                } break;

                case 6: {
                    // Commands 3, 4, 5, 6, 9, 12 and 13 use billing without creating it, so
                    // command 2 or 8 has to run first.
                    billing.restorePurchases();
                } break;

                case 12: {
                    data.optString("p");
                    data.optString("t");
                    data.optString("r");
                    // Command 12 replies on sub-command 9 with 1 if the store is initialized and 2
                    // otherwise. Command 13 replies on sub-command 10 only when the store is
                    // initialized, and sends nothing otherwise.
                    sendEvent(9, reqId, billing.initialized ? 1 : 2);
                } break;

                case 13: {
                    if (billing.initialized) {
                        sendMessage(10, reqId, 1, 1, null);
                    }
                } break;

            }
        }
}
