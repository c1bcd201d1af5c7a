/* Stand-in for Play Billing: purchases updated listener. */
package com.android.billingclient.api;

import java.util.List;

public interface n_2 {
    void a(h_2 result, List purchases);
}
