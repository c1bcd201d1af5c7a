/* Stand-in for Play Billing: reasons of logged billing failures. */
package com.google.android.gms.internal.play_billing;

public enum zzjd {
    SERVICE_CONNECTION_NOT_READY,
    SUBSCRIPTIONS_NOT_SUPPORTED,
    MISSING_RESULT_FROM_EXECUTE_ASYNC
}
