/*
 * Binder proxy that passes its binder, descriptor and code unchanged to its superclass.
 */
package telemetry;

import android.os.IBinder;

public final class TelemetryBinderProxy extends com.google.android.gms.internal.auth_api.a_2 {
    public TelemetryBinderProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
