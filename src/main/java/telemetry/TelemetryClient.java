/*
 * Builds a static DispatchHolder named "ClientTelemetry.API" once, when the class loads, from a
 * ClientFactory and a GamesCallbacks. It also defines a client class whose constructor forwards
 * all five arguments unchanged to e_2.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;

import games.callbacks.GamesCallbacks;
import games.clients.ClientFactory;
import app.core.DispatchHolder;

public final class TelemetryClient extends e_2 {
    public static final DispatchHolder API;

    static {
        GamesCallbacks callbacks = new GamesCallbacks(24);
        ClientFactory factory = new ClientFactory(4);
        API = new DispatchHolder("ClientTelemetry.API", factory, callbacks);
    }

    public TelemetryClient(Context context, PlayGamesAppShortcutsActivity activity, DispatchHolder holder, b_2 clientSettings, d_2 callbacks) {
        super(context, activity, holder, clientSettings, callbacks);
    }
}
