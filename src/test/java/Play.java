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

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the engine's part. Starts the game activity, then sends each line
 * "module request command arg1 arg2 json" of the file named by -Dplay to ANative.onMessage; the
 * replies are printed by the Unity stand-in. A line "restart" ends the activity and starts it anew.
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
