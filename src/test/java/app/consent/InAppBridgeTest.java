/*
 * Robolectric tests for module 2 that send commands through ANative.onMessage and check the last
 * reply captured in UnityPlayer.messages. Each test gets a fresh game activity. send clears the
 * capture and posts one command with arg1 and a JSON string. It then idles the main looper and
 * returns the last reply, or null when none came. purchase checks that a reply is command 2 and
 * unwraps the first entry of d.a. The cases cover store links, package checks, setup readiness,
 * catalog queries, an unpaid purchase with restore, and a stored paid purchase that is
 * acknowledged and then consumed.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameNativeActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InAppBridgeTest {
    private ActivityController<GameNativeActivity> game;

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        game = Robolectric.buildActivity(GameNativeActivity.class).setup();
    }

    private JSONObject send(int command, int request, int arg1, String json) throws Exception {
        UnityPlayer.messages.clear();
        ANative.onMessage(2, request, command, arg1, 0, json);
        ShadowLooper.idleMainLooper();
        // Only the last message is returned, so earlier replies to the same command go unchecked.
        return UnityPlayer.messages.isEmpty() ? null : new JSONObject(UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
    }

    private JSONObject purchase(JSONObject reply) throws Exception {
        assertEquals(2, reply.getInt("c"));
        return reply.getJSONObject("d").getJSONArray("a").getJSONObject(0);
    }

    @Test
    public void storeLinksOpenThePlayPageAndCheckPackages() throws Exception {
        send(1, 1, 0, "{\"mt\":2,\"mp\":\"com.example.game\"}");
        // Command 1 starts a view intent whose data is the Play web details URL built from mp.
        Intent view = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", view.getDataString());
        // Command 11 answers a1 1 for the test app's own package and a1 2 for a package that is
        // not installed.
        assertEquals(1, send(11, 2, 0, "{\"mp\":\"" + game.get().getPackageName() + "\"}").getInt("a1"));
        assertEquals(2, send(11, 3, 0, "{\"mp\":\"com.example.missing\"}").getInt("a1"));
    }

    @Test
    public void setupAnswersReadyOnceConnected() throws Exception {
        UnityPlayer.messages.clear();
        // Two commands are posted before the looper runs. The first reply after idling is command
        // 4 for request 2, the command 7, with a1 1.
        ANative.onMessage(2, 1, 2, 0, 0, "{\"c\":[\"coins_small\"]}");
        ANative.onMessage(2, 2, 7, 0, 0, "{}");
        assertTrue(UnityPlayer.messages.isEmpty());
        ShadowLooper.idleMainLooper();
        JSONObject ready = new JSONObject(UnityPlayer.messages.get(0));
        assertEquals(4, ready.getInt("c"));
        assertEquals(2, ready.getInt("r"));
        assertEquals(1, ready.getInt("a1"));
        // Once ready, commands 7, 8 and 12 answer a1 1, and command 13 replies as command 10.
        assertEquals(1, send(7, 3, 0, "{}").getInt("a1"));
        assertEquals(1, send(8, 4, 0, "{}").getInt("a1"));
        assertEquals(1, send(12, 5, 0, "{}").getInt("a1"));
        assertEquals(10, send(13, 6, 0, "{}").getInt("c"));
    }

    @Test
    public void productQueriesAnswerFromTheCatalog() throws Exception {
        send(2, 1, 0, "{}");
        // Command 9 lists products by type t and id i. The reply keeps the request order, with u
        // the price string and p the currency code.
        JSONObject list = send(9, 2, 0, "{\"l\":[{\"t\":1,\"i\":\"coins_small\"},{\"t\":1,\"i\":\"coins_large\"}]}");
        assertEquals(6, list.getInt("c"));
        JSONArray products = list.getJSONObject("d").getJSONArray("l");
        assertEquals(2, products.length());
        assertEquals("coins_small", products.getJSONObject(0).getString("i"));
        assertEquals("0.99", products.getJSONObject(0).getString("u"));
        assertEquals("USD", products.getJSONObject(0).getString("p"));
        assertEquals("4.99", products.getJSONObject(1).getString("u"));
        // Command 4 looks up one product, with arg1 as its type. An unknown id still answers
        // command 3, but with a1 2.
        JSONObject one = send(4, 3, 3, "{\"p\":\"vip_monthly\"}");
        assertEquals(3, one.getInt("c"));
        assertEquals(1, one.getInt("a1"));
        assertEquals("1.99", one.getJSONObject("d").getString("u"));
        JSONObject missing = send(4, 4, 1, "{\"p\":\"no_such_product\"}");
        assertEquals(3, missing.getInt("c"));
        assertEquals(2, missing.getInt("a1"));
    }

    @Test
    public void purchasesEndUnpaidAndRestoreFindsNothing() throws Exception {
        send(2, 1, 0, "{}");
        // Command 5 for a product not yet looked up with command 4 gets no reply at all.
        assertEquals(null, send(5, 2, 0, "{\"p\":\"coins_small\"}"));
        send(4, 3, 1, "{\"p\":\"coins_small\"}");
        // After the lookup the purchase comes back with status s 2. Command 6 then also reports s
        // 2, with no item id.
        JSONObject unpaid = purchase(send(5, 4, 0, "{\"p\":\"coins_small\",\"u\":\"player\"}"));
        assertEquals("coins_small", unpaid.getString("i"));
        assertEquals(2, unpaid.getInt("s"));
        JSONObject restored = purchase(send(6, 5, 0, "{}"));
        assertEquals(2, restored.getInt("s"));
        assertFalse(restored.has("i"));
    }

    @Test
    public void aPaidPurchaseIsReportedAcknowledgedAndConsumed() throws Exception {
        // A purchase with acknowledged false is stored in the billing_purchases preferences under
        // inapp. Setup reports it as command 2 with c the order id, s 1 and t the token.
        android.content.SharedPreferences store = game.get().getSharedPreferences("billing_purchases", Context.MODE_PRIVATE);
        String paid = "{\"orderId\":\"GPA.1\",\"productId\":\"coins_small\",\"purchaseToken\":\"tok-1\",\"acknowledged\":false}";
        store.edit().putString("inapp", new JSONArray().put(paid).toString()).commit();
        JSONObject reported = purchase(send(2, 1, 0, "{\"c\":[\"coins_small\"]}"));
        assertEquals("GPA.1", reported.getString("c"));
        assertEquals(1, reported.getInt("s"));
        assertEquals("tok-1", reported.getString("t"));
        // Command 3 without c marks the stored purchase acknowledged. With c 1 it removes the
        // purchase, leaving an empty array.
        send(3, 2, 0, "{\"p\":\"coins_small\"}");
        assertTrue(new JSONObject(new JSONArray(store.getString("inapp", null)).getString(0)).getBoolean("acknowledged"));
        send(3, 3, 0, "{\"p\":\"coins_small\",\"c\":1}");
        assertEquals("[]", store.getString("inapp", null));
    }
}
