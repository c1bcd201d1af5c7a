/*
 * ServiceClient subclass for the client telemetry service. It passes 270 and both connection
 * listeners to its superclass, and supplies the descriptor, start action, feature set, minimum APK
 * version and an empty start bundle when the superclass asks for them. createServiceInterface
 * reuses a local TelemetryBinderProxy when the binder returns one and otherwise wraps the binder
 * in a new proxy.
 */
package telemetry;

import config.ClientConfig;

import constants.FeatureSets;

import features.ServiceFeature;

import listeners.ConnectionListener;

import service.ServiceClient;
import service.TelemetryOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends ServiceClient {
    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig config, TelemetryOptions options, ConnectionListener connectedListener, ConnectionListener failedListener) {
        super(context, looper, 270, config, connectedListener, failedListener, 0);
        this.options = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        } else {
            // queryLocalInterface returns an object only for a binder living in this process; a
            // remote binder gets wrapped in a new proxy with the same descriptor.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            return (IInterface)(iInterface instanceof TelemetryBinderProxy ? (TelemetryBinderProxy)iInterface : new TelemetryBinderProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 3));
        }
    }

    @Override
    public final ServiceFeature[] getFeatures() {
        return FeatureSets.CLIENT_TELEMETRY;
    }

    @Override
    public final Bundle getStartServiceBundle() {
        // options must be non-null, since getClass() throws NullPointerException otherwise, yet
        // none of its values go into the returned bundle.
        options.getClass();
        return new Bundle();
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
