/* Stand-in for Play Billing: broadcast actions of logged billing events. */
package com.google.android.gms.internal.play_billing;

public enum zzjk {
    BROADCAST_ACTION_UNSPECIFIED
}
