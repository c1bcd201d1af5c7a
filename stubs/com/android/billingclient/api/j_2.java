/* Stand-in for Play Billing: subscription pricing phase (currency a, price micros b, formatted price c). */
package com.android.billingclient.api;

public final class j_2 {
    public final String a;
    public final long b;
    public final String c;

    public j_2(String currency, long micros) {
        a = currency;
        b = micros;
        c = l_2.format(micros, currency);
    }
}
