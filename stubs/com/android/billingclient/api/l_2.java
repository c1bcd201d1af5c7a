/* Stand-in for Play Billing: product details built from a catalog entry (JSON b, id c, title e, description f, offers i). */
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A subscription entry gives one offer with one pricing phase and no one-time offer. Any other
 * type gives the reverse, both priced from price_micros and currency.
 */
public final class l_2 {
    public final JSONObject b;
    public final String c;
    public final String e;
    public final String f;
    public final List i;
    private final i_2 oneTime;

    public l_2(JSONObject entry, String packageName) throws JSONException {
        b = new JSONObject(entry.toString()).put("packageName", packageName);
        c = entry.getString("id");
        e = entry.optString("title");
        f = entry.optString("description");
        long micros = entry.getLong("price_micros");
        String currency = entry.getString("currency");
        if ("subs".equals(entry.getString("type"))) {
            oneTime = null;
            i = new ArrayList(1);
            i.add(new k_2(entry.getString("offer"), new j_2(currency, micros)));
        } else {
            oneTime = new i_2(currency, micros, null);
            i = null;
        }
    }

    public i_2 a() {
        return oneTime;
    }

    static String format(long micros, String currency) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currency));
        return format.format(micros / 1000000.0);
    }
}
