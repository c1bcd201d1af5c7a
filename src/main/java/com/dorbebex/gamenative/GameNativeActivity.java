/*
 * Unity player activity that owns the ANative bridge and forwards Android lifecycle and system
 * callbacks to every cached BridgeHandler module. onCreate builds the bridge through initialize,
 * and getConfig lazily creates the one AppContext that ANative and each module receive. Most
 * callbacks walk bridge.modules by index and call the matching module method. onPause and onResume
 * also set bridge.resumed, and onDestroy releases all modules and unpublishes ANative.instance.
 * Permission results go through bridge.pendingRequests rather than the module list.
 */
package com.dorbebex.gamenative;

import games.callbacks.GamesCallbacks;

import app.support.AppContext;

import app.consent.BridgeHandler;
import app.consent.ReplyTarget;

import app.device.DeviceInfo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;

import com.dorbebex.anative.ANative;
import com.unity3d.player.UnityPlayerActivity;

public class GameNativeActivity extends UnityPlayerActivity {
    public ANative nativeBridge;

    public AppContext config;

    /**
     * The first caller builds the config, which happens inside the ANative constructor; getModule
     * then hands this same object to every module.
     */
    public final AppContext getConfig() {
        if (this.config == null) {
            AppContext config = new AppContext();
            config.iconRes = R.drawable.app_icon;
            config.callbacks = new GamesCallbacks(this);
            this.config = config;
        }
        return this.config;
    }

    /**
     * Calls super.onCreate itself, so onCreate must not call it again, and DeviceInfo is set up
     * before the bridge is constructed.
     */
    public final void initialize(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.UnityThemeSelector);
        DeviceInfo.initialize(this);
        this.nativeBridge = new ANative(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ANative bridge = this.nativeBridge;
        SparseArray modules = bridge.modules;
        if (modules != null) {
            int i = 0;
            // Every cached module receives each activity result, whatever its request code.
            for (int size = modules.size(); i < size; ++i) {
                int moduleId = bridge.modules.keyAt(i);
                ((BridgeHandler) bridge.modules.get(moduleId)).onNativeEvent(requestCode, resultCode);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        this.nativeBridge.getClass();
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ANative bridge = this.nativeBridge;
        bridge.getClass();
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Only the stored flag depends on orientation; modules get onConfigChanged for every
        // configuration change.
        if (isLandscape != bridge.landscape) {
            bridge.landscape = isLandscape;
        }
        SparseArray modules = bridge.modules;
        if (modules != null) {
            int i = 0;
            for (int size = modules.size(); i < size; ++i) {
                int moduleId = bridge.modules.keyAt(i);
                ((BridgeHandler) bridge.modules.get(moduleId)).onConfigChanged(newConfig);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.initialize(savedInstanceState);
        // Read after initialize has run DeviceInfo.initialize.
        if (DeviceInfo.forcePortrait) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public final void onDestroy() {
        ANative bridge = this.nativeBridge;
        bridge.callbacks.getClass();
        // Clearing this first makes ANative.onMessage ignore further messages while the modules
        // are being released.
        ANative.instance = null;
        SparseArray modules = bridge.modules;
        if (modules != null) {
            int i = 0;
            for (int size = modules.size(); i < size; ++i) {
                int moduleId = bridge.modules.keyAt(i);
                ((BridgeHandler) bridge.modules.get(moduleId)).onRelease();
            }
        }
        // With a null array, any later lifecycle loop does nothing.
        bridge.modules = null;
        bridge.activity = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ANative bridge = this.nativeBridge;
        SparseArray modules = bridge.modules;
        if (modules != null) {
            int i = 0;
            for (int size = modules.size(); i < size; ++i) {
                int moduleId = bridge.modules.keyAt(i);
                ((BridgeHandler) bridge.modules.get(moduleId)).onNewIntent(intent);
            }
        }
    }

    @Override
    public final void onPause() {
        ANative bridge = this.nativeBridge;
        bridge.callbacks.getClass();
        SparseArray modules = bridge.modules;
        if (modules != null) {
            int i = 0;
            for (int size = modules.size(); i < size; ++i) {
                int moduleId = bridge.modules.keyAt(i);
                ((BridgeHandler) bridge.modules.get(moduleId)).onPause();
            }
        }
        // Cleared after the modules are paused; from here on getModule no longer calls onResume on
        // new modules.
        bridge.resumed = false;
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ANative bridge = this.nativeBridge;
        bridge.callbacks.getClass();
        // Removing the entry means each request code is answered once; codes without an entry are
        // ignored.
        ReplyTarget target = (ReplyTarget) bridge.pendingRequests.remove(requestCode);
        if (target != null) {
            // Only the first grant result counts, and an empty or null array counts as denied.
            boolean granted = grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            int result;
            if (granted) {
                // For example, a first result of PERMISSION_GRANTED sends event 20 with result 1,
                // and any other value sends result 2.
                result = 1;
            }
            else {
                result = 2;
            }
            target.bridge.sendEvent(20, target.requestId, result);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ANative bridge = this.nativeBridge;
        // Set before the modules are resumed, so a module that getModule creates from here on also
        // receives onResume.
        bridge.resumed = true;
        SparseArray modules = bridge.modules;
        if (modules != null) {
            int i = 0;
            for (int size = modules.size(); i < size; ++i) {
                int moduleId = bridge.modules.keyAt(i);
                ((BridgeHandler) bridge.modules.get(moduleId)).onResume();
            }
        }
        bridge.callbacks.getClass();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.nativeBridge.getClass();
    }

    @Override
    public final void onStop() {
        this.nativeBridge.getClass();
        super.onStop();
    }
}
