/* Stand-in for Play Billing: billing flow params. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import options.FlowOption;

public final class f_2 {
    public boolean a;
    public String b;
    public FlowOption c;
    public List d;
    public ArrayList e;
}
