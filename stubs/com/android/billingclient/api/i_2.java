/* Stand-in for Play Billing: one-time purchase offer (currency a, price micros b, formatted price c, offer token d). */
package com.android.billingclient.api;

public final class i_2 {
    public final String a;
    public final long b;
    public final String c;
    public final String d;

    public i_2(String currency, long micros, String offerToken) {
        a = currency;
        b = micros;
        c = l_2.format(micros, currency);
        d = offerToken;
    }
}
