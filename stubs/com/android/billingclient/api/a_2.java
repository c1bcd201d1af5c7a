/* Stand-in for Play Billing: acknowledge params (purchase token b). */
package com.android.billingclient.api;

public final class a_2 {
    public String b;
}
