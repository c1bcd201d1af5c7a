/*
 * Drives the module-1 bridge of GameNativeActivity through ANative.onMessage, as the game would,
 * and checks the JSON replies that the stubbed UnityPlayer collects in its static messages list.
 * Each test starts from a freshly set-up activity and an empty list. send runs the main looper
 * until idle so that replies posted there are captured, then returns the newest one. Most tests
 * first reach a signed-in state through command 1 and then command 2. Some rebuild the activity
 * with restart to show what outlives it, such as values in the "playgames" shared preferences.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesBridgeTest {
    /**
     * The activity under test. restart replaces it, so the helpers read it through game.get() on
     * each call rather than keeping a reference.
     */
    private ActivityController<GameNativeActivity> game;

    @Before
    public void start() {
        // The message list is static and outlives each test, so it is emptied before the activity
        // is built to keep earlier replies out.
        UnityPlayer.messages.clear();
        game = Robolectric.buildActivity(GameNativeActivity.class).setup();
    }

    private void restart() {
        // Running pause, stop and destroy before building a new activity imitates an app restart.
        // Anything a test finds again afterwards was kept outside the activity, for example in
        // shared preferences.
        game.pause().stop().destroy();
        game = Robolectric.buildActivity(GameNativeActivity.class).setup();
    }

    /** Sends one module-1 command (request 7) and returns the last reply, or null. */
    private JSONObject send(int command, int arg1, String json) throws Exception {
        // Cleared on each call so that the reply returned belongs to this command only.
        UnityPlayer.messages.clear();
        // Uses module 1, request 7, the given command and arg1. The fifth argument is always 0
        // here.
        ANative.onMessage(1, 7, command, arg1, 0, json);
        // Replies are posted to the main looper, so it is run until idle before counting. A
        // command whose reply is delayed leaves the list empty and gives null.
        shadowOf(Looper.getMainLooper()).idle();
        int n = UnityPlayer.messages.size();
        // Only the last message is parsed; earlier ones from the same command are ignored.
        return n == 0 ? null : new JSONObject(UnityPlayer.messages.get(n - 1));
    }

    private void signIn() throws Exception {
        // Command 2 must answer a1 1 after command 1 for the tests that need a signed-in player.
        send(1, 0, null);
        assertEquals(1, send(2, 0, null).getInt("a1"));
    }

    private SharedPreferences prefs() {
        // Opened on the current activity each time, so it still works after restart.
        return game.get().getSharedPreferences("playgames", Context.MODE_PRIVATE);
    }

    private ShadowActivity.IntentForResult started() {
        // Pops the next activity started for a result, so each call sees a later launch;
        // Robolectric gives null when none is left.
        return shadowOf(game.get()).getNextStartedActivityForResult();
    }

    @Test
    public void signInThenSilentSignInInANewStart() throws Exception {
        // A first command 1 with arg1 0 answers c 1 with a1 3. Only after command 2 does a1 1 come
        // back, with the player fields i and n.
        JSONObject reply = send(1, 0, null);
        assertEquals(1, reply.getInt("c"));
        assertEquals(3, reply.getInt("a1"));
        reply = send(2, 0, null);
        assertEquals(1, reply.getInt("a1"));
        assertEquals("g04863017552", reply.getJSONObject("d").getString("i"));
        assertEquals("Local Player", reply.getJSONObject("d").getString("n"));
        // After a restart, command 1 with arg1 1 succeeds at once and carries field p, so the
        // sign-in outlives the activity.
        restart();
        reply = send(1, 1, null);
        assertEquals(1, reply.getInt("a1"));
        assertTrue(reply.getJSONObject("d").has("p"));
    }

    @Test
    public void interactiveSignInWithoutNetworkTimesOut() throws Exception {
        send(1, 0, null);
        // With no active network, command 2 gives no reply within the idle run of send.
        shadowOf(game.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(send(2, 0, null));
        // Running delayed tasks as well lets the pending reply arrive, as c 1 with a1 3. It is the
        // first message because send cleared the list.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        JSONObject reply = new JSONObject(UnityPlayer.messages.get(0));
        assertEquals(1, reply.getInt("c"));
        assertEquals(3, reply.getInt("a1"));
    }

    @Test
    public void leaderboards() throws Exception {
        signIn();
        // Two command 16 calls for lb1 send 120 and then 90. Command 17 then reports s 120 with
        // d.r 1, so the lower, later value does not replace the higher one.
        send(16, 0, "{\"l\":\"lb1\",\"s\":120}");
        send(16, 0, "{\"l\":\"lb1\",\"s\":90}");
        JSONObject reply = send(17, 0, "{\"l\":\"lb1\"}");
        // Command 17 answers with c 19, and r echoes the request id 7 that send always uses.
        assertEquals(19, reply.getInt("c"));
        assertEquals(7, reply.getInt("r"));
        assertEquals(120, reply.getJSONObject("d").getLong("s"));
        assertEquals(1, reply.getJSONObject("d").getLong("r"));
        // A board that was never sent to answers s 0 rather than an error.
        assertEquals(0, send(17, 0, "{\"l\":\"lb2\"}").getJSONObject("d").getLong("s"));
        // Command 18 starts a screen for result with request code 20000 and the board id in extra
        // l.
        send(18, 0, "{\"l\":\"lb1\"}");
        ShadowActivity.IntentForResult screen = started();
        assertEquals(20000, screen.requestCode);
        assertEquals("lb1", screen.intent.getStringExtra("l"));
        reply = send(21, 0, "{\"l\":\"lb1\"}");
        assertEquals(21, reply.getInt("c"));
        assertEquals(2, reply.getInt("a1"));
    }

    @Test
    public void achievements() throws Exception {
        signIn();
        // Before anything is reported, command 19 lists each of the three ids with p 0.
        JSONObject reply = send(19, 0, null);
        assertEquals(20, reply.getInt("c"));
        assertEquals("[{\"i\":\"first_win\",\"p\":0},{\"i\":\"collector\",\"p\":0},{\"i\":\"secret_room\",\"p\":0}]",
                reply.getJSONObject("d").getJSONArray("l").toString());
        // first_win at p 50 gives a1 2, then p 100 gives a1 1. collector at 5 and secret_room at 2
        // both succeed, and the later list shows each of them at 50.
        assertEquals(2, send(20, 0, "{\"a\":\"first_win\",\"p\":50}").getInt("a1"));
        assertEquals(1, send(20, 0, "{\"a\":\"first_win\",\"p\":100}").getInt("a1"));
        assertEquals(1, send(20, 0, "{\"a\":\"collector\",\"p\":5}").getInt("a1"));
        assertEquals(1, send(20, 0, "{\"a\":\"secret_room\",\"p\":2}").getInt("a1"));
        // An id that is not in the list answers c 22 with a1 2, and the list below still holds
        // only the three known ids.
        reply = send(20, 0, "{\"a\":\"unknown\",\"p\":5}");
        assertEquals(22, reply.getInt("c"));
        assertEquals(2, reply.getInt("a1"));
        assertEquals("[{\"i\":\"first_win\",\"p\":100},{\"i\":\"collector\",\"p\":50},{\"i\":\"secret_room\",\"p\":50}]",
                send(19, 0, null).getJSONObject("d").getJSONArray("l").toString());
        // The bridge keeps per-id state in preferences under "state." plus the id; secret_room
        // reads 1 after its report.
        assertEquals(1, prefs().getInt("state.secret_room", -1));
        // Command 22 answers c 29 and a1 1, and also starts a screen with request code 30000.
        reply = send(22, 0, null);
        assertEquals(29, reply.getInt("c"));
        assertEquals(1, reply.getInt("a1"));
        assertEquals(30000, started().requestCode);
    }

    @Test
    public void friendsAndProfile() throws Exception {
        signIn();
        // Command 34 answers c 32 with two friends, each given as id i and name n.
        JSONObject reply = send(34, 0, null);
        assertEquals(32, reply.getInt("c"));
        assertEquals("[{\"i\":\"g07710033001\",\"n\":\"Ada\"},{\"i\":\"g07710033002\",\"n\":\"Brook\"}]",
                reply.getJSONObject("d").getJSONArray("f").toString());
        // Command 35 sends no reply. It starts an activity for result with request code 235635465,
        // and its extra oi carries the id that was passed in.
        assertNull(send(35, 0, "{\"oi\":\"g07710033001\",\"o\":\"Ada\",\"m\":\"Local Player\"}"));
        ShadowActivity.IntentForResult screen = started();
        assertEquals(235635465, screen.requestCode);
        assertEquals("g07710033001", screen.intent.getStringExtra("oi"));
        // With friends_access set to false, command 34 with arg1 0 answers a1 3. With arg1 1 it
        // waits instead.
        prefs().edit().putBoolean("friends_access", false).commit();
        assertEquals(3, send(34, 0, null).getInt("a1"));
        assertNull(send(34, 1, null));
        // Result -1 is Activity.RESULT_OK for request 40000. The pending answer comes back during
        // this call without idling, as c 32, r 7, a1 1, and is the first message since the last
        // send cleared the list.
        game.get().onActivityResult(40000, -1, null);
        reply = new JSONObject(UnityPlayer.messages.get(0));
        assertEquals(32, reply.getInt("c"));
        assertEquals(7, reply.getInt("r"));
        assertEquals(1, reply.getInt("a1"));
    }

    @Test
    public void savedGames() throws Exception {
        signIn();
        // Command 41 writes slot1 and sends no reply.
        assertNull(send(41, 0, "{\"n\":\"slot1\",\"d\":\"hello\"}"));
        restart();
        // Only command 1 is sent after the restart, yet command 40 reads slot1 back with d as the
        // one-element array ["hello"].
        send(1, 0, null);
        JSONObject reply = send(40, 0, "{\"n\":\"slot1\"}");
        assertEquals(35, reply.getInt("c"));
        assertEquals(1, reply.getInt("a1"));
        assertEquals("{\"n\":\"slot1\",\"d\":[\"hello\"]}", reply.getJSONObject("d").toString());
        // Two saves at once: the second was opened before the first stored, so it becomes a conflict.
        ANative.onMessage(1, 7, 41, 0, 0, "{\"n\":\"slot1\",\"d\":\"a\"}");
        // The first command 41 is not idled on its own, so both writes run in the one idle inside
        // this send.
        send(41, 0, "{\"n\":\"slot1\",\"d\":\"b\"}");
        // The read now holds both contents, a then b, and a2 gives 1 as the id to resolve with.
        reply = send(40, 0, "{\"n\":\"slot1\"}");
        assertEquals("[\"a\",\"b\"]", reply.getJSONObject("d").getJSONArray("d").toString());
        int id = reply.getInt("a2");
        assertEquals(1, id);
        // arg1 2, which is not a2, changes nothing. arg1 equal to a2 keeps b, after which the read
        // holds only b and a2 is 0.
        assertNull(send(41, id + 1, "{\"n\":\"slot1\",\"d\":\"c\"}"));
        assertNull(send(41, id, "{\"n\":\"slot1\",\"d\":\"b\"}"));
        reply = send(40, 0, "{\"n\":\"slot1\"}");
        assertEquals("[\"b\"]", reply.getJSONObject("d").getJSONArray("d").toString());
        assertEquals(0, reply.getInt("a2"));
    }

    @Test
    public void eventsAndOthers() throws Exception {
        signIn();
        // Command 30 with arg1 3 on ev1, then command 42 with a map of two events, leave ev1 at 4
        // and ev2 at 1 under "event." plus the name. So each entry of the map adds 1, whatever its
        // properties.
        send(30, 3, "{\"n\":\"ev1\"}");
        send(42, 0, "{\"ev1\":{},\"ev2\":{\"k\":{\"t\":0,\"v\":5},\"b\":{\"t\":1,\"v\":true}}}");
        assertEquals(4, prefs().getLong("event.ev1", 0));
        assertEquals(1, prefs().getLong("event.ev2", 0));
        // Command 33 lists the same id that command 2 reported for the player.
        assertEquals("[\"g04863017552\"]", send(33, 0, null).getJSONObject("d").getJSONArray("d").toString());
        JSONObject reply = send(39, 0, null);
        assertEquals(34, reply.getInt("c"));
        // Two command 39 calls give the same s.
        assertEquals(reply.getJSONObject("d").getString("s"), send(39, 0, null).getJSONObject("d").getString("s"));
        // Command 24 answers a2 2, and command 29 answers c 28.
        assertEquals(2, send(24, 0, null).getInt("a2"));
        assertEquals(28, send(29, 0, null).getInt("c"));
    }

    @Test
    public void signedOutCallsFail() throws Exception {
        // Only command 1 runs, so no player is signed in. Commands 33, 39 and 40 then answer their
        // usual c with a1 2, and command 30 sends nothing.
        send(1, 0, null);
        JSONObject reply = send(33, 0, null);
        assertEquals(31, reply.getInt("c"));
        assertEquals(2, reply.getInt("a1"));
        reply = send(39, 0, null);
        assertEquals(34, reply.getInt("c"));
        assertEquals(2, reply.getInt("a1"));
        reply = send(40, 0, "{\"n\":\"slot1\"}");
        assertEquals(35, reply.getInt("c"));
        assertEquals(2, reply.getInt("a1"));
        assertNull(send(30, 1, "{\"n\":\"ev1\"}"));
    }
}
