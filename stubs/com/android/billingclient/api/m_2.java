/* Stand-in for Play Billing: purchases query listener. */
package com.android.billingclient.api;

import java.util.List;

public interface m_2 {
    void a(h_2 result, List purchases);
}
