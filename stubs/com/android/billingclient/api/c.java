/* Stand-in for Play Billing: a local billing client on the main looper; products from billing-catalog.json, purchases kept in the app preferences "billing_purchases" (per type, a JSON array of purchase JSON strings), every purchase flow unpaid (user cancelled). */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.play_billing.F0_2;
import com.google.android.gms.internal.play_billing.I0_2;
import com.google.android.gms.internal.play_billing.zzjd;
import com.lanrano.inapp.ProductQueryListener;

import games.callbacks.GamesCallbacks;
import holders.ListHolder;
import params.ConsumeRequest;
import wrappers.ListWrapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listeners run on the main thread because every call posts to the main-looper handler. g() gives
 * an executor only after f() has run. The purchases query s reads purchases() through that
 * executor.
 */
public class c {
    public boolean k;
    private boolean ready;
    private final Context context;
    private final n_2 purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public c(GamesCallbacks pending, Context context, n_2 listener, b_2 builder) {
        this.context = context;
        purchasesListener = listener;
    }

    public c(GamesCallbacks pending, Context context, b_2 builder) {
        this(pending, context, null, builder);
    }

    public boolean y() {
        return ready;
    }

    public boolean A() {
        return ready;
    }

    /** Connects to the local service; subscriptions are supported. */
    public void f(d_2 listener) {
        // Play Billing binds to the Play Store service here, but this stub always reports setup as
        // successful on the next main-loop pass.
        handler.post(() -> {
            ready = true;
            k = true;
            listener.a(D_2.i);
        });
    }

    public void c() {
        ready = false;
    }

    public Handler n() {
        return handler;
    }

    public Executor g() {
        return ready ? handler::post : null;
    }

    public h_2 q() {
        return D_2.j;
    }

    /** Runs call on executor, and onTimeout after timeoutMs unless call has finished; null without an executor. */
    public static Future h(Callable call, long timeoutMs, Runnable onTimeout, Handler handler, Executor executor) {
        if (executor == null)
            return null;
        FutureTask task = new FutureTask(call) {
            @Override
            protected void done() {
                handler.removeCallbacks(onTimeout);
            }
        };
        handler.postDelayed(onTimeout, timeoutMs);
        executor.execute(task);
        return task;
    }

    public void D(int kind, h_2 result, zzjd reason) {
        Log.w("BillingClient", kind + ": " + result.a + " " + result.c + " " + reason);
    }

    public void s(F0_2 entry) {
        Log.i("BillingClient", String.valueOf(entry));
    }

    public void t(I0_2 entry) {
        Log.i("BillingClient", String.valueOf(entry));
    }

    /** Acknowledges the stored purchase with the token. */
    public void a(a_2 params, GamesCallbacks listener) {
        // Unlike Play Billing, this stub never calls the acknowledge listener. A token that
        // matches no stored purchase changes nothing.
        handler.post(() -> update(params.b, false));
    }

    /** Consumes (removes) the stored purchase with the token. */
    public void b(GamesCallbacks listener, ConsumeRequest params) {
        // As with acknowledge, this stub never tells the consume listener of the result.
        handler.post(() -> update(params.purchaseToken, true));
    }

    /** The flow is shown and the user cancels it: nothing is paid. */
    public h_2 d(Activity activity, f_2 params) {
        if (!ready)
            return D_2.j;
        // Play Billing would show the purchase screen. This stub always reports response code 1 to
        // the purchases listener with no purchases.
        handler.post(() -> purchasesListener.a(D_2.m, null));
        return D_2.i;
    }

    /** Answers the products of the catalog whose id and type match a queried product. */
    public void e(ListWrapper params, ProductQueryListener listener) {
        handler.post(() -> {
            ListHolder details = new ListHolder();
            details.list = new ArrayList();
            try (InputStream in = c.class.getResourceAsStream("/billing-catalog.json")) {
                JSONArray catalog = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (Object product : params.products) {
                    for (int i = 0; i < catalog.length(); i++) {
                        JSONObject entry = catalog.getJSONObject(i);
                        if (entry.getString("id").equals(((o_2) product).a) && entry.getString("type").equals(((o_2) product).b))
                            details.list.add(new l_2(entry, context.getPackageName()));
                    }
                }
            } catch (Exception e) {
                listener.onProductDetailsResponse(new h_2(6, e.toString()), details);
                return;
            }
            listener.onProductDetailsResponse(ready ? D_2.i : D_2.j, details);
        });
    }

    ArrayList purchases(String type) {
        ArrayList list = new ArrayList();
        try {
            JSONArray stored = new JSONArray(prefs().getString(type, "[]"));
            for (int i = 0; i < stored.length(); i++)
                list.add(new Purchase(stored.getString(i), null));
        } catch (Exception e) {
            Log.w("BillingClient", "Bad stored purchases", e);
        }
        return list;
    }

    private void update(String token, boolean consume) {
        for (String type : new String[] {"inapp", "subs"}) {
            try {
                JSONArray stored = new JSONArray(prefs().getString(type, "[]"));
                for (int i = 0; i < stored.length(); i++) {
                    JSONObject purchase = new JSONObject(stored.getString(i));
                    if (!token.equals(purchase.optString("purchaseToken")))
                        continue;
                    if (consume)
                        stored.remove(i);
                    else
                        stored.put(i, purchase.put("acknowledged", true).toString());
                    prefs().edit().putString(type, stored.toString()).apply();
                    return;
                }
            } catch (Exception e) {
                Log.w("BillingClient", "Bad stored purchases", e);
            }
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("billing_purchases", Context.MODE_PRIVATE);
    }
}
