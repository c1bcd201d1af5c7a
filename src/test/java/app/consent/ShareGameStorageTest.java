/*
 * Exercises modules 3, 4 and 7 of the bridge through ANative.onMessage and compares the exact JSON
 * strings that the stubbed UnityPlayer records. Field order and JSON null for d are therefore part
 * of what is checked. Each reply carries co equal to the module, a reply code c, r echoing the
 * request id, then a1, a2 and d. last() removes the replies newest first, and one test rebuilds
 * the activity to show that stored values persist.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameNativeActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareGameStorageTest {
    private ActivityController<GameNativeActivity> game;

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        // Built fresh for each test after the static message list is cleared.
        game = Robolectric.buildActivity(GameNativeActivity.class).setup();
    }

    private void send(int module, int request, int command, String json) {
        // arg1 and the fifth argument are always 0 here. The looper is idled so that posted
        // replies and dialogs exist before the checks.
        ANative.onMessage(module, request, command, 0, 0, json);
        ShadowLooper.idleMainLooper();
    }

    private String last() {
        // Removes the newest reply, so successive calls read replies from newest to oldest.
        return UnityPlayer.messages.remove(UnityPlayer.messages.size() - 1);
    }

    @Test
    public void shareOpensAChooserWithTheStoreWebLink() {
        // Module 3 command 1 starts an ACTION_CHOOSER wrapping a text/plain send. Its text is the
        // store web link built from mp and its subject is ti, and no reply is sent.
        send(3, 1, 1, "{\"ti\":\"Play me\",\"mt\":2,\"mp\":\"com.example.game\"}");
        Intent chooser = shadowOf(game.get()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Play me", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void alertAnswersOkCancelAndBack() {
        String alert = "{\"t\":\"T\",\"m\":\"M\",\"o\":\"OK\",\"c\":\"No\"}";
        send(4, 7, 2, alert);
        // Each alert answers c 3 with its own request id. The positive button gives a1 1, while
        // the negative button and back both give a1 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The answer is posted, so the looper is idled again before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("{\"co\":4,\"c\":3,\"r\":7,\"a1\":1,\"a2\":0,\"d\":null}", last());
        send(4, 8, 2, alert);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("{\"co\":4,\"c\":3,\"r\":8,\"a1\":2,\"a2\":0,\"d\":null}", last());
        send(4, 9, 2, alert);
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("{\"co\":4,\"c\":3,\"r\":9,\"a1\":2,\"a2\":0,\"d\":null}", last());
    }

    @Test
    public void deviceFactsToastAndVersion() {
        // Command 5 shows the toast and adds no reply, so the three last() calls read the replies
        // for requests 4, 2 and 1 in that order.
        send(4, 1, 3, "{}");
        send(4, 2, 4, "{}");
        send(4, 3, 5, "{\"t\":\"Hi\"}");
        send(4, 4, 6, "{}");
        assertEquals("{\"co\":4,\"c\":6,\"r\":4,\"a1\":0,\"a2\":0,\"d\":{\"v\":\"1.0\"}}", last());
        assertEquals("{\"co\":4,\"c\":5,\"r\":2,\"a1\":2,\"a2\":2,\"d\":null}", last());
        assertEquals("{\"co\":4,\"c\":4,\"r\":1,\"a1\":1,\"a2\":1,\"d\":null}", last());
        assertEquals("Hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionGrantedAndDenied() {
        // Each case holds the request id, the result fed back, and the expected a1: granted gives
        // 1, denied gives 2, both with c 20.
        int[][] cases = {{11, PackageManager.PERMISSION_GRANTED, 1}, {12, PackageManager.PERMISSION_DENIED, 2}};
        for (int[] c : cases) {
            send(4, c[0], 7, "{\"p\":\"android.permission.CAMERA\"}");
            ShadowActivity.PermissionsRequest asked = shadowOf(game.get()).getLastRequestedPermission();
            assertEquals("android.permission.CAMERA", asked.requestedPermissions[0]);
            // The request code is taken from what the activity asked for, so the test does not
            // depend on its value.
            game.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {c[1]});
            // Read without idling, so the reply is recorded during onRequestPermissionsResult
            // itself.
            assertEquals("{\"co\":4,\"c\":20,\"r\":" + c[0] + ",\"a1\":" + c[2] + ",\"a2\":0,\"d\":null}", last());
        }
    }

    @Test
    public void storageWriteThenReadInANewStart() {
        // Module 7 command 1 stores v under k and answers c 16 with a1 1.
        send(7, 1, 1, "{\"k\":\"best\",\"v\":\"42\"}");
        assertEquals("{\"co\":7,\"c\":16,\"r\":1,\"a1\":1,\"a2\":0,\"d\":null}", last());
        // After the activity is rebuilt, command 2 still reads the value back as d.v, so it is
        // kept outside the activity.
        game.pause().stop().destroy();
        game = Robolectric.buildActivity(GameNativeActivity.class).setup();
        send(7, 2, 2, "{\"k\":\"best\"}");
        assertEquals("{\"co\":7,\"c\":16,\"r\":2,\"a1\":1,\"a2\":0,\"d\":{\"v\":\"42\"}}", last());
    }

    @Test
    public void storageMissingKeyAndEmptyKey() {
        // A key that was never stored still answers a1 1, but with d null.
        send(7, 3, 2, "{\"k\":\"never\"}");
        assertEquals("{\"co\":7,\"c\":16,\"r\":3,\"a1\":1,\"a2\":0,\"d\":null}", last());
        // onMessage does not throw here. The empty key fails later, when the posted work runs
        // inside the looper, and no reply is recorded.
        ANative.onMessage(7, 4, 1, 0, 0, "{\"k\":\"\",\"v\":\"1\"}");
        assertThrows(IllegalArgumentException.class, ShadowLooper::idleMainLooper);
        assertTrue(UnityPlayer.messages.isEmpty());
    }
}
