/*
 * Runs in-app billing for the native side. handleCommand turns each command into an InAppManager
 * call, and the manager answers through the InAppCallback methods, which send results back with
 * the request's reqId. Products returned by a lookup are cached so a later pay can find them.
 * Purchase receipts are cached so a later finish-transaction can find them. Billing-availability
 * questions asked before the manager reports are queued and answered together.
 */
package com.dorbebex.anative.components;

import android.content.Intent;

import com.lanrano.helper.EnvInfo;
import com.lanrano.inapp.InAppManager;
import com.lanrano.inapp.InAppProduct;
import com.lanrano.inapp.InAppProductRequestInfo;
import com.lanrano.inapp.InAppReceipt;
import com.lanrano.markets.Market;
import com.dorbebex.anative.ANative;
import com.dorbebex.anative.Config;
import com.dorbebex.anative.NativeConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store extends BaseComp implements InAppManager.InAppCallback {

  protected static final int R_TR_STATE = 2;
  protected static final int R_STORE_GET_PRODUCT = 3;
  private static final int R_STORE_AVAILABLE = 4;
  private static final int R_STORE_API_AVAILABLE = 5;
  private static final int R_STORE_GET_PRODUCTS = 6;

  private static final int STORE_PAGE = 1;
  private static final int STORE_INIT = 2;
  private static final int STORE_FINISH_TR = 3;
  private static final int STORE_GET_PRODUCT = 4;
  private static final int STORE_PAY = 5;
  private static final int STORE_RESTORE = 6;
  private static final int STORE_AVAILABLE = 7;
  private static final int STORE_API_AVAILABLE = 8;
  private static final int STORE_GET_PRODUCTS = 9;

  protected static final int TR_STATE_RESTORED = 3;

  /**
   * -1 means not yet reported, 1 available and 0 unavailable, as set by onInAppBillingAvailable.
   */
  private int billingAvailable = -1;
  /**
   * Request ids waiting for the first availability report; null when none are waiting.
   */
  private ArrayList<Integer> billingAvailableReqs;
  private InAppManager manager;
  /**
   * Keyed by product id and filled by onInAppProductsInfo; pay only works for products fetched
   * here first.
   */
  private HashMap<String, InAppProduct> productsMap =
      new HashMap<String, InAppProduct>();
  /**
   * Keyed by transaction id and filled by onInAppProductPurchased, so STORE_FINISH_TR must send
   * the "c" value from a purchase reply.
   */
  private HashMap<String, InAppReceipt> receiptsMap =
      new HashMap<String, InAppReceipt>();

  public Store(int compId, ANative aNative, NativeConfig conf) {
    super(compId, aNative, conf);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent it) {
    super.onActivityResult(requestCode, resultCode, it);

    if (manager != null) {
      manager.onActivityResult(requestCode, resultCode, it);
    }
  }

  @Override
  public void onDestroy() {
    if (manager != null) {
      manager.onDestroy();
    }

    // Dropping the queue means requests still waiting get no reply after destruction.
    billingAvailableReqs = null;
    productsMap.clear();
    receiptsMap.clear();
  }

  @Override
  public void handleCommand(
      int command, int reqId, int int1, int int2, JSONObject data) {
    // Only STORE_INIT and STORE_API_AVAILABLE create the manager, so one of them must come before
    // any command that uses it.
    switch (command) {
    case STORE_API_AVAILABLE:
      checkStoreAPI(reqId);
      break;

    case STORE_AVAILABLE:
      checkBillingAvailable(reqId);
      break;

    case STORE_GET_PRODUCT:
      getProduct(data.optString("p"), int1, reqId);
      break;

    case STORE_GET_PRODUCTS:
      getProducts(reqId, data);
      break;

    case STORE_INIT:
      initManager();

      // The manager is only initialised when its API is present; otherwise later billing callbacks
      // may never arrive.
      if (manager.isAPIAvailable()) {
        manager.init(getActivity(), getConfig().inAppId, this);
      }

      break;

    case STORE_PAGE:
      openStorePage(data, int1 == 1);
      break;

    case STORE_FINISH_TR:
      finishTransaction(data.optString("i"));
      break;

    case STORE_PAY:
      pay(data.optString("p"));
      break;

    case STORE_RESTORE:
      restore(data);
      break;
    }
  }

  private void getProduct(String productId, int type, int reqId) {
    ArrayList<InAppProductRequestInfo> products =
        new ArrayList<InAppProductRequestInfo>();
    products.add(new InAppProductRequestInfo(type, productId));
    // The two-element array marks this as a single-product request, so onInAppProductsInfo can
    // tell it from getProducts, which passes a bare Integer.
    manager.getProductsInfo(products, new Object[] { reqId, productId });
  }

  private void pay(String productId) {
    InAppProduct product = productsMap.get(productId);

    // An unknown or not-yet-fetched id is silently ignored, with no reply.
    if (product != null) {
      manager.buy(getActivity(), product);
    }
  }

  private void finishTransaction(String trId) {
    if (trId != null && !trId.equals("")) {
      InAppReceipt receipt = receiptsMap.get(trId);

      if (receipt != null) {
        manager.finishTransaction(receipt);
      }
    }
  }

  private void restore(JSONObject data) {
    ArrayList<String> consumableIds = null;
    JSONArray list = data.optJSONArray("l");

    // A missing or empty "l" passes null rather than an empty list.
    if (list != null) {
      final int cnt = list.length();

      if (cnt > 0) {
        consumableIds = new ArrayList<String>(cnt);

        for (int x = 0; x < cnt; x++) {
          consumableIds.add(list.optString(x));
        }
      }
    }

    manager.restore(false, consumableIds);
  }

  private void openStorePage(JSONObject data, boolean openAppIfInstalled) {
    MarketData md = new MarketData(data);
    Market m = md.getMarket();

    // With the flag set and the app's package installed, the app is launched; otherwise the store
    // page opens.
    if (openAppIfInstalled &&
        EnvInfo.isPackageAvailable(
            getActivity(), m.getDefaultAppInfo().pack)) {
      EnvInfo.openApplication(
          getActivity(), m.getDefaultAppInfo().pack, true, false);
    } else {
      m.openMarketPage(getActivity(), true);
    }
  }

  private void checkStoreAPI(int reqId) {
    initManager();
    // The reply int1 is 1 when the API is present and 2 when it is not.
    send(R_STORE_API_AVAILABLE, reqId,
        manager.isAPIAvailable() ? 1 : 2);
  }

  private void checkBillingAvailable(int reqId) {
    // Before the first report the request is queued; after it, the answer is immediate, with 1
    // meaning available and 2 not.
    if (billingAvailable == -1) {
      if (billingAvailableReqs == null) {
        billingAvailableReqs = new ArrayList<Integer>();
      }

      billingAvailableReqs.add(reqId);
    } else {
      send(R_STORE_AVAILABLE, reqId, billingAvailable == 1 ? 1 : 2);
    }
  }

  /**
   * Answers every queued request with the now-known state, then clears the queue so none is
   * answered twice.
   */
  private void runBillingAvailableCB() {
    if (billingAvailableReqs != null) {
      for (int reqId : billingAvailableReqs) {
        send(R_STORE_AVAILABLE, reqId, billingAvailable == 1 ? 1 : 2);
      }

      billingAvailableReqs = null;
    }
  }

  private void getProducts(int reqId, JSONObject data) {
    // Each entry of "l" must be an object with a type under "t" and an id under "i"; the list
    // itself must be present.
    JSONArray list = data.optJSONArray("l");
    int cnt = list.length();
    ArrayList<InAppProductRequestInfo> products =
        new ArrayList<InAppProductRequestInfo>(cnt);

    for (int x = 0; x < cnt; x++) {
      JSONObject ob = list.optJSONObject(x);
      products.add(new InAppProductRequestInfo(ob.optInt("t"), ob.optString("i")));
    }

    manager.getProductsInfo(products, reqId);
  }

  @Override
  public void onInAppProductsInfo(
      ArrayList<InAppProduct> products, Object userData) {
    int reqId;
    String productId;

    // A single-product request for "gem" arrives as {reqId, "gem"}; a list request arrives as the
    // reqId alone.
    if (userData instanceof Object[]) {
      Object[] o = (Object[]) userData;
      reqId = (Integer) o[0];
      productId = (String) o[1];
    } else {
      reqId = (Integer) userData;
      productId = null;
    }

    // A null or empty result replies int1 2 with the reply code matching the request kind.
    if (products == null || products.size() <= 0) {
      if (productId != null) {
        send(R_STORE_GET_PRODUCT, reqId, 2);
      } else {
        send(R_STORE_GET_PRODUCTS, reqId, 2);
      }
    } else {
      // A list result is only collected when no single product was asked for.
      JSONArray arr = (productId == null) ? new JSONArray() : null;

      for (InAppProduct product : products) {
        // Every returned product is cached, even the ones listed before a single-product match is
        // found.
        productsMap.put(product.productId, product);
        JSONObject p = new JSONObject();

        try {
          p.putOpt("p", product.price);
          p.putOpt("i", product.productId);
          p.putOpt("t", product.title);
          p.putOpt("d", product.info);
        } catch (JSONException e) {
        }

        // With products [coin, gem] and a request for "gem", both are cached, gem is sent with
        // int1 1, and the loop stops.
        if (productId != null && productId.equals(product.productId)) {
          send(R_STORE_GET_PRODUCT, reqId, 1, 0, p);
          break;
        } else if (arr != null) {
          arr.put(p);
        }
      }

      if (arr != null) {
        JSONObject result = new JSONObject();

        try {
          result.put("l", arr);
        } catch (JSONException e) {
        }

        // A list reply carries {"l": [...]} with price, id, title and info for each product.
        send(R_STORE_GET_PRODUCTS, reqId, 1, 0, result);
      }
    }
  }

  @Override
  public void onInAppProductPurchased(InAppReceipt receipt, String productId) {
    JSONObject result = new JSONObject();
    JSONArray arr = new JSONArray();
    JSONObject r = new JSONObject();

    try {
      result.put("a", arr);
      arr.put(r);

      if (receipt != null) {
        r.put("c", receipt.transactionId);
        r.put("i", receipt.productId);
        // Receipt state 1 maps to OK (1) and every other state to TR_STATE_RESTORED (3).
        r.put("s", receipt.state == 1 ? OK : TR_STATE_RESTORED);

        receiptsMap.put(receipt.transactionId, receipt);
      } else {
        // With no receipt, the entry carries an empty transaction id, the product id and the state
        // ERROR (2).
        r.put("c", "");
        r.put("i", productId);
        r.put("s", ERROR);
      }
    } catch (Exception e) {
    }

    // Purchase results are unsolicited, so they go out with reqId 0 as a one-entry array under
    // "a".
    send(R_TR_STATE, 0, result);
  }

  @Override
  public void onInAppBillingAvailable(
      boolean isBillingAvailable, boolean areSubscriptionsAvailable) {
    billingAvailable = isBillingAvailable ? 1 : 0;
    runBillingAvailableCB();
  }

  /**
   * Creates the manager once; VARIANT_STORE 2 selects Amazon, 3 AppWorld, and 1 or any other value
   * Play.
   */
  private void initManager() {
    if (manager == null) {
      int backend;

      switch (Config.VARIANT_STORE) {
      case 2:
        backend = InAppManager.BACKEND_AMAZON;
        break;
      case 3:
        backend = InAppManager.BACKEND_APPWORLD;
        break;
      case 1:
      default:
        backend = InAppManager.BACKEND_PLAY;
        break;
      }

      manager = new InAppManager(backend);
    }
  }

}
