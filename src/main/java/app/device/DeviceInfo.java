package app.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Device facts read once from the context: TV, tablet, and whether the game is held in portrait.
 */
public final class DeviceInfo {
    public static boolean isTv;
    public static boolean isTablet;
    public static boolean forcePortrait;

    public static void initialize(Context context) {
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        isTv = uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
