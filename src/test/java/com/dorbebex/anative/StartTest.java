/*
 * Checks how ANative and GameNativeActivity are wired together. It covers that setup registers the
 * activity as ANative.instance, that module 8 answers through the stubbed UnityPlayer, and that
 * bad JSON or an unknown module sends nothing. It also checks that pause, resume and destroy reach
 * modules 5 and 7, and that NotificationReceiver posts a notification which opens the activity.
 * Unlike the other bridge tests, send here requires exactly one reply per command before returning
 * it.
 */
package com.dorbebex.anative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.consent.BridgeHandler;
import app.consent.ConsentController;

import com.dorbebex.gamenative.GameNativeActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void clear() {
        // The message list is static, so it is cleared before each test.
        UnityPlayer.messages.clear();
    }

    private JSONObject send(int module, int request, int command, int arg1, String json) throws Exception {
        UnityPlayer.messages.clear();
        ANative.onMessage(module, request, command, arg1, 0, json);
        shadowOf(Looper.getMainLooper()).idle();
        // Fails the test if a command gives no reply or more than one.
        assertEquals(1, UnityPlayer.messages.size());
        return new JSONObject(UnityPlayer.messages.get(0));
    }

    @Test
    public void activityStartsAndAMessageComesBack() throws Exception {
        GameNativeActivity activity = Robolectric.buildActivity(GameNativeActivity.class).setup().get();
        // setup() leaves ANative.instance pointing at the new activity.
        assertNotNull(ANative.instance);
        assertEquals(activity, ANative.instance.activity);
        // Module 8 command 1 answers c 1, echoes r 5 and returns an empty list l.
        JSONObject reply = send(8, 5, 1, 0, "{}");
        assertEquals(8, reply.getInt("co"));
        assertEquals(1, reply.getInt("c"));
        assertEquals(5, reply.getInt("r"));
        assertEquals(0, reply.getJSONObject("d").getJSONArray("l").length());
    }

    @Test
    public void pendingRequestCommandsEchoTheirId() throws Exception {
        Robolectric.buildActivity(GameNativeActivity.class).setup();
        // Each pair holds the command sent and the a2 expected. a1 echoes arg1 77, and d is JSON
        // null when json is null.
        int[][] expected = {{2, 2}, {3, 1}, {4, 2}};
        for (int[] e : expected) {
            JSONObject reply = send(8, 9, e[0], 77, null);
            assertEquals(e[0], reply.getInt("c"));
            assertEquals(77, reply.getInt("a1"));
            assertEquals(e[1], reply.getInt("a2"));
            assertEquals(JSONObject.NULL, reply.get("d"));
        }
    }

    @Test
    public void badJsonAndUnknownModuleSendNothing() throws Exception {
        Robolectric.buildActivity(GameNativeActivity.class).setup();
        // Malformed JSON for module 8 and any input for module 6 both produce no reply and throw
        // nothing.
        ANative.onMessage(8, 1, 1, 0, 0, "{not json");
        ANative.onMessage(6, 1, 1, 0, 0, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, UnityPlayer.messages.size());
    }

    @Test
    public void lifecycleReachesEveryModule() {
        ActivityController<GameNativeActivity> game = Robolectric.buildActivity(GameNativeActivity.class).setup();
        // Module 7 is held as a BridgeHandler and module 5 as a ConsentController so that their
        // active flags can be followed through pause and resume.
        BridgeHandler storage = ANative.instance.getModule(7);
        ConsentController consent = (ConsentController) ANative.instance.getModule(5);
        assertTrue(storage.active && consent.active);
        game.pause();
        assertFalse(storage.active || consent.active);
        game.resume();
        assertTrue(storage.active && consent.active);
        // A full teardown marks the consent module destroyed and clears ANative.instance.
        game.pause().stop().destroy();
        assertTrue(consent.destroyed);
        assertNull(ANative.instance);
    }

    @Test
    public void notificationBroadcastPostsANotificationThatOpensTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        // The receiver is called directly with the application context. The first posted
        // notification's content intent must name GameNativeActivity.
        new NotificationReceiver().onReceive(context, new Intent(context, NotificationReceiver.class));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(GameNativeActivity.class.getName(), opens.getComponent().getClassName());
    }
}
