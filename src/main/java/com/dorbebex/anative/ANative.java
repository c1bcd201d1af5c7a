/*
 * Keeps one live bridge between incoming native messages and a set of Android-side modules;
 * GameNativeActivity creates it, and it publishes itself through the static instance field. The
 * static onMessage parses the message's JSON on the calling thread and then queues a MessageTask
 * on the UI thread. getModule builds modules lazily by numeric id and caches them in a
 * SparseArray. The activity's lifecycle callbacks walk that array, and those callbacks also flip
 * the resumed flag that getModule reads.
 */
package com.dorbebex.anative;

import games.callbacks.GamesCallbacks;

import app.support.AppContext;
import app.support.MessageTask;

import app.consent.StorageBridge;
import app.consent.ShareBridge;
import app.consent.GameBridge;
import app.consent.ConsentController;
import app.consent.PendingRequestHandler;
import app.consent.BridgeHandler;
import app.consent.PlayGamesBridge;
import app.consent.InAppBridge;

import android.content.res.Configuration;
import android.util.SparseArray;

import com.dorbebex.gamenative.GameNativeActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ANative {
    /**
     * Set by the constructor and cleared by the activity's onDestroy; onMessage drops every
     * message while it is null.
     */
    public static ANative instance;

    public GameNativeActivity activity = null;

    public final GamesCallbacks callbacks;

    /**
     * Stays null until the first getModule call, and onDestroy sets it back to null, so every
     * lifecycle loop in the activity checks for null first.
     */
    public SparseArray modules;

    /**
     * Set true in the activity's onResume and false in its onPause; getModule reads it so a module
     * created while resumed gets onResume at once instead of waiting for the next lifecycle pass.
     */
    public volatile boolean resumed;

    public boolean initialized;

    /**
     * Keyed by permission request code; the activity's onRequestPermissionsResult removes the
     * entry before replying, so each entry is answered at most once.
     */
    public final HashMap pendingRequests;

    public int sessionId;
    public boolean landscape;

    public ANative(GameNativeActivity activity) {
        this.sessionId = 348634;
        this.pendingRequests = new HashMap<>(2);
        instance = this;
        this.activity = activity;
        activity.getConfig();
        this.callbacks = new GamesCallbacks(0);
        // Initial orientation snapshot; the activity's onConfigurationChanged rewrites it whenever
        // the reported orientation differs.
        this.landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void onMessage(final int moduleId, final int requestId, final int command, final int arg1, final int arg2, final String data) {
        if (instance != null) {
            JSONObject json = null;
            try {
                // A null data string gives a null json argument rather than an error, while
                // malformed JSON drops the whole message without posting anything.
                if (data != null) {
                    json = new JSONObject(data);
                }
            }
            catch (JSONException ignored) {
                return;
            }
            // Only queues the work; the module handling happens later on the UI thread, not on the
            // caller's thread.
            instance.activity.runOnUiThread(new MessageTask(moduleId, requestId, command, arg1, arg2, json));
        }
    }

    // Returns the cached module for the id, creating it on first use.
    public final BridgeHandler getModule(int moduleId) {
        BridgeHandler module;
        if (this.modules == null) {
            this.modules = new SparseArray();
            module = null;
        }
        else {
            module = (BridgeHandler)this.modules.get(moduleId);
        }
        if (module == null) {
            AppContext config = this.activity.getConfig();
            // For example, id 2 builds an InAppBridge with pendingState -1 and empty product and
            // purchase maps; id 6 and unknown ids leave module null, so nothing is cached and a
            // later call with the same id goes through this switch again.
            switch (moduleId) {
                case 1: {
                    module = new PlayGamesBridge(moduleId, this, config);
                    break;
                }
                case 2: {
                    InAppBridge inAppBridge = new InAppBridge(moduleId, this, config);
                    module = inAppBridge;
                    inAppBridge.pendingState = -1;
                    inAppBridge.productsById = new HashMap<>();
                    inAppBridge.purchasesById = new HashMap<>();
                    break;
                }
                case 3: {
                    module = new ShareBridge(moduleId, this, config);
                    break;
                }
                case 4: {
                    module = new GameBridge(moduleId, this, config);
                    break;
                }
                case 5: {
                    module = new ConsentController(moduleId, this, config);
                    break;
                }
                case 6: {
                    this.activity.getClass();
                    break;
                }
                case 7: {
                    module = new StorageBridge(moduleId, this, config);
                    break;
                }
                case 8: {
                    module = new PendingRequestHandler(moduleId, this, config);
                    break;
                }
                default: {
                    module = null;
                    break;
                }
            }
            // Only non-null modules are cached; calling onResume right away brings a new module to
            // the same lifecycle state the existing ones already reached.
            if (module != null) {
                this.modules.put(moduleId, module);
                if (this.resumed) {
                    module.onResume();
                }
            }
        }
        return module;
    }
}
