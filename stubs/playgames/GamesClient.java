/* Stand-in for the Play Games connection: who is signed in on this device (the app's preferences), and the service for that player. */
package playgames;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import java.util.ArrayList;

public final class GamesClient extends common.BaseClient {
    public final Context context;
    public final SharedPreferences prefs;
    /** Events of a batch (A_2), kept until the next flush (B_2.b). */
    public final ArrayList pending = new ArrayList();

    public GamesClient(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("playgames", Context.MODE_PRIVATE);
    }

    public boolean signedIn() {
        return prefs.contains("player");
    }

    public boolean online() {
        return context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() != null;
    }

    /** Signs in the player named in the settings. */
    public void signIn() {
        prefs.edit().putString("player", GamesService.SETTINGS.getProperty("player.id")).apply();
    }

    @Override
    public Object getService() {
        if (!signedIn()) {
            throw new SecurityException("Sign-in required");
        }
        return new GamesService(context, prefs);
    }
}
