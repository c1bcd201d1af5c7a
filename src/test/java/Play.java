import android.app.AlertDialog;
import android.os.Looper;

import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameNativeActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the engine's part. Starts the game activity, then sends each line
 * "module request command arg1 arg2 json" of the file named by -Dplay to ANative.onMessage; the
 * replies are printed by the Unity stand-in. A line "restart" ends the activity and starts it anew;
 * "ok", "cancel" and "back" answer the open dialog, and "grant" and "deny" the last permission request,
 * as the player would.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        ActivityController<GameNativeActivity> game = Robolectric.buildActivity(GameNativeActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("restart")) {
                game.pause().stop().destroy();
                game = Robolectric.buildActivity(GameNativeActivity.class).setup();
            } else if (line.equals("ok") || line.equals("cancel")) {
                ShadowAlertDialog.getLatestAlertDialog().getButton(line.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            } else if (line.equals("back")) {
                ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
            } else if (line.equals("grant") || line.equals("deny")) {
                ShadowActivity.PermissionsRequest asked = shadowOf(game.get()).getLastRequestedPermission();
                game.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {line.equals("grant") ? 0 : -1});
            } else {
                String[] f = line.split("\\s+", 6);
                ANative.onMessage(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]),
                        Integer.parseInt(f[3]), Integer.parseInt(f[4]), f.length > 5 ? f[5] : null);
            }
            for (int i = 0; i < 50; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            }
        }
    }
}
