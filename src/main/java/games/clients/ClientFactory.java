/*
 * Builds service clients for the API framework, choosing the client class by the int type.
 * buildClient handles types 0 to 3 and buildClientInternal handles types 4 to 9, and each hands
 * any other type to the superclass. The two entry points differ in their listener parameter types,
 * so a type only produces its client when it reaches the matching method. For type 5, the new
 * games client is also registered with the application-wide activity tracker and given the current
 * activity, either straight away or through the main-thread executor.
 */
package games.clients;

import base.AbstractProvider;

import connection.ConnectionSettings;

import auth.GoogleAccountClient;

import authapi.AuthApiOptions;

import app.games.ConnectionListener;

import signin.SignInServiceClient;

import telemetry.TelemetryServiceClient;

import common.Checks;
import common.TelemetryOptions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.games.s;
import com.google.android.gms.games.t_2;
import com.google.android.gms.internal.games_v2.K_2;
import com.google.android.gms.internal.games_v2.O_2;
import com.google.android.gms.internal.games_v2.P_2;

import java.util.concurrent.atomic.AtomicReference;

import playgames.ActivityListener;
import playgames.ActivityTracker;
import playgames.GamesClient;

import remote.RemoteClient;

import tasks.CallbackRunnable;
import tasks.UiExecutors;

public final class ClientFactory extends AbstractProvider {
    /**
     * Fixed at construction; for example, type 4 passed to buildClient goes to the superclass
     * instead of building a telemetry client.
     */
    public final int type;

    @Override
    public com.google.android.gms.common.api.c buildClient(Context ctx, Looper looper, ConnectionSettings settings, Object rawOptions, f_2 connectedListener, g_2 failedListener) {
        switch (type) {
            case 0:
                // The bundle given to the client is derived from the same settings object.
                return new SignInServiceClient(ctx, looper, settings, SignInServiceClient.bundleFrom(settings), connectedListener, failedListener);
            case 1:
                rawOptions.getClass();
                throw new ClassCastException();
            case 2:
                // The listeners are cast to ConnectionListener, so passing other listener types
                // throws ClassCastException here.
                return new com.google.android.gms.internal.auth_api.f_2(ctx, looper, settings, (AuthApiOptions) rawOptions, (ConnectionListener) connectedListener, (ConnectionListener) failedListener);
            case 3:
                return new GoogleAccountClient(ctx, looper, settings, (GoogleSignInOptions) rawOptions, (ConnectionListener) connectedListener, (ConnectionListener) failedListener);
            default:
                // Types 4 and above, and negative types, go to the superclass.
                return super.buildClient(ctx, looper, settings, rawOptions, connectedListener, failedListener);
        }
    }

    @Override
    public com.google.android.gms.common.api.c buildClientInternal(Context ctx, Looper looper, ConnectionSettings settings, Object rawOptions, ConnectionListener connectedListener, ConnectionListener failedListener) {
        switch (type) {
            case 4:
                return new TelemetryServiceClient(ctx, looper, settings, (TelemetryOptions) rawOptions, connectedListener, failedListener);
            case 5:
                t_2 options = (t_2) rawOptions;
                // Null options are replaced by the value of new s().a(), so the client and the
                // check below never see null.
                t_2 apiOptions = options == null ? new s().a() : options;
                playgames.ClientDefaults defaults = playgames.ClientDefaults.instance;
                GamesClient client = new GamesClient(ctx, looper, settings, apiOptions, connectedListener, failedListener);
                // Registration happens only when apiOptions.d.a is set. The listener list is
                // changed under the tracker's lock, so it can be added to from any thread.
                if (apiOptions.d.a) {
                    AtomicReference trackerRef = ActivityTracker.instanceRef;
                    ActivityTracker tracker = ActivityTracker.get((Application) ctx.getApplicationContext());
                    ActivityListener listener = client.activityListener;
                    Checks.checkNotNull(listener);
                    synchronized (tracker.lock) {
                        tracker.listeners.add(listener);
                    }
                    // The current activity is only read on the main thread
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Activity activity = tracker.currentActivity();
                        if (activity != null) {
                            listener.onActivity(activity);
                        }
                    } else {
                        // Off the main thread, the tracker and listener go into a CallbackRunnable
                        // posted to the main executor, so delivery happens after this method
                        // returns.
                        UiExecutors.main.execute(new CallbackRunnable(tracker, listener, 19, false));
                    }
                }
                return client;
            case 6:
                return new K_2(ctx, looper, 1, settings, connectedListener, failedListener, 0);
            case 7:
                return new P_2(ctx, looper, settings, (O_2) rawOptions, connectedListener, failedListener);
            case 8:
                return new RemoteClient(ctx, looper, 1, settings, connectedListener, failedListener, 0);
            case 9:
                return new modules.ModuleClient(ctx, looper, 258, settings, connectedListener, failedListener, 0);
            default:
                return super.buildClientInternal(ctx, looper, settings, rawOptions, connectedListener, failedListener);
        }
    }

    public ClientFactory(int type) {
        this.type = type;
    }
}
