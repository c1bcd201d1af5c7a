/*
 * Robolectric tests that drive module 5 through ANative.onMessage and read its replies from
 * UnityPlayer.messages once the main looper has idled. Each test starts a fresh game activity.
 * send clears the captured messages and posts one command with no JSON. It then reduces each reply
 * to command, request and both arguments, and asserts that every reply came from module 5. The
 * cases cover a paused activity, the form command, replies held until the looper runs, a form
 * request while paused, and commands after release.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameNativeActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConsentControllerTest {
    private ActivityController<GameNativeActivity> game;

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        game = Robolectric.buildActivity(GameNativeActivity.class).setup();
    }

    // Sends one command to module 5 and returns the replies as "c r a1 a2".
    private List<String> send(int request, int command) throws Exception {
        UnityPlayer.messages.clear();
        ANative.onMessage(5, request, command, 0, 0, null);
        ShadowLooper.idleMainLooper();
        List<String> replies = new ArrayList<>();
        for (String m : UnityPlayer.messages) {
            JSONObject o = new JSONObject(m);
            assertEquals(5, o.getInt("co"));
            replies.add(o.getInt("c") + " " + o.getInt("r") + " " + o.getInt("a1") + " " + o.getInt("a2"));
        }
        return replies;
    }

    @Test
    public void consentIsGatheredWhenTheActivityResumes() throws Exception {
        game.pause();
        assertEquals(List.of("5 3 2 0"), send(3, 7));
        assertFalse(ANative.instance.initialized);
        UnityPlayer.messages.clear();
        // Resuming sends a single event 6 with a1 and a2 both 1 and null data, and only then does
        // initialized become true.
        game.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("{\"co\":5,\"c\":6,\"r\":0,\"a1\":1,\"a2\":1,\"d\":null}"), UnityPlayer.messages);
        assertTrue(ANative.instance.initialized);
    }

    @Test
    public void privacyFormLoadsAndIsDismissed() throws Exception {
        assertTrue(send(4, 9).contains("7 4 1 1"));
        assertTrue(ANative.instance.initialized);
    }

    @Test
    public void adsShowAndHeldShowsWaitForConsent() throws Exception {
        UnityPlayer.messages.clear();
        ANative.onMessage(5, 1, 3, 0, 0, null);
        // Nothing reaches Unity until the looper runs, so the replies to this command are posted
        // rather than sent inline.
        assertTrue(UnityPlayer.messages.isEmpty());
        ShadowLooper.idleMainLooper();
        // Event 6 comes first, then command 1 for request 0 with a1 1.
        assertEquals(2, UnityPlayer.messages.size());
        assertTrue(UnityPlayer.messages.get(0).contains("\"c\":6"));
        assertTrue(UnityPlayer.messages.get(1).contains("\"c\":1,\"r\":0,\"a1\":1"));
        // After event 6, later commands answer in one idle. Commands 1 and 2 give no reply.
        assertEquals(List.of("1 0 1 0"), send(2, 3));
        assertEquals(List.of("5 3 1 0"), send(3, 7));
        assertEquals(List.of("1 0 1 0"), send(4, 5));
        assertEquals(List.of(), send(5, 1));
        assertEquals(List.of(), send(6, 2));
    }

    @Test
    public void formFailsBeforeConsentInfoAndSkipAdvances() throws Exception {
        game.pause();
        // With the activity paused, command 9 fails with a1 2 and a2 3. Command 8 then sends event
        // 6 with a1 2 and still leaves the module initialized.
        assertEquals(List.of("7 4 2 3"), send(4, 9));
        assertEquals(List.of("6 0 2 0"), send(5, 8));
        assertTrue(ANative.instance.initialized);
    }

    @Test
    public void commandsAfterReleaseDoNothing() throws Exception {
        // The module is used once before release, so the check covers a module that has already
        // answered.
        send(1, 7);
        ANative.instance.getModule(5).onRelease();
        // Here the request id equals the command, and every command from 1 to 7 must give no
        // reply.
        for (int command : new int[]{1, 2, 3, 4, 5, 6, 7}) {
            assertEquals(List.of(), send(command, command));
        }
    }
}
