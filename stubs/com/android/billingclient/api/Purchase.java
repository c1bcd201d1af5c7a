/* Stand-in for Play Billing: a purchase, its signature b and parsed JSON c. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        b = signature;
        c = new JSONObject(json);
    }

    public List a() {
        ArrayList ids = new ArrayList(1);
        ids.add(c.optString("productId"));
        return ids;
    }

    public String b() {
        return c.optString("purchaseToken");
    }
}
