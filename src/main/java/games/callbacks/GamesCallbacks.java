/*
 * Implements several callback and provider interfaces in one class, with the int kind choosing
 * what each method does. For kinds 25 and 27, a() builds an API call whose call object is another
 * GamesCallbacks. That object's accept() later runs against the games service: kind 26 sends a
 * listener binder, and other kinds read an Intent from the reply parcel. get() supplies either a
 * single-thread executor holder or scheduler settings whose clock is a kind-6 instance. Instances
 * with kinds 27, 28 and 29 are shared through static fields.
 */
package games.callbacks;

import tasks.ErrorCallback;
import tasks.ExecutorHolder;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;

import functions.ApiFunction;

import features.ApiFeature;

import app.games.ApiCallBuilder;
import app.games.Clock;

import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.dagger.internal.b_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig$Flag;
import com.google.android.gms.games.q_2;
import com.google.android.gms.internal.games_v2.B_2;
import com.google.android.gms.internal.games_v2.i_2;
import com.google.android.gms.internal.games_v2.x_2;
import com.dorbebex.gamenative.GameNativeActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

public final class GamesCallbacks implements b_2, ApiFunction, FailureListener, SuccessListener, i_2, Clock {
    /**
     * Methods only list the kinds they care about. For example, accept() handles every kind other
     * than 26 the same way as 28, and getTime() treats every kind other than 5 as wall-clock time.
     */
    public final int kind;

    public static final GamesCallbacks showAchievementsCallback = new GamesCallbacks(27);

    @Override
    public Task a(com.google.android.gms.common.api.e_2 client) {
        switch (kind) {
            // Kind 25 wraps a fresh kind-26 instance, so the call later reaches the case-26 branch
            // of accept(). Both explicit cases pass 0 as the first argument to client.b, while the
            // default passes 1 and also sets features.
            case 25: {
                ApiCallBuilder b = ApiCallBuilder.builder();
                b.call = new GamesCallbacks(26);
                b.methodKey = 6693;
                return client.b(0, b.build());
            }
            case 27: {
                ApiCallBuilder b = ApiCallBuilder.builder();
                // achievementsIntentCallback is read when a() runs, not during static initialisation, so
                // being declared later does no harm. It is kind 28, which accept() handles in its
                // default branch.
                b.call = achievementsIntentCallback;
                b.methodKey = 6692;
                return client.b(0, b.build());
            }
            // This branch covers every kind other than 25 and 27, using B_2.b as the call object.
            default: {
                ApiCallBuilder b = ApiCallBuilder.builder();
                b.call = B_2.b;
                b.methodKey = 6753;
                b.features = new ApiFeature[]{q_2.c};
                return client.b(1, b.build());
            }
        }
    }

    @Override
    public void accept(Object service, Object listener) {
        // Both casts throw ClassCastException if the caller passes objects of other types.
        ErrorCallback callback = (ErrorCallback) listener;
        common.BaseClient client = (playgames.GamesClient) service;
        switch (kind) {
            case 26: {
                client.getClass();
                try {
                    com.google.android.gms.internal.auth_api.a_2 api = (playgames.GamesService) client.getService();
                    // The callback is wrapped, written as a strong binder and then followed by an
                    // int 0; the order of these writes is the layout of the request parcel.
                    playgames.ListenerBinder listenerWrapper = new playgames.ListenerBinder(5, callback);
                    Parcel parcel = api.e();
                    int i = x_2.a;
                    parcel.writeStrongBinder(listenerWrapper);
                    parcel.writeInt(0);
                    api.t(parcel, 6001);
                } catch (SecurityException ex) {
                    q_2.e(callback);
                }
                return;
            }
            default: {
                try {
                    com.google.android.gms.internal.auth_api.a_2 api = (playgames.GamesService) client.getService();
                    Parcel parcel = api.e();
                    // The request parcel carries nothing beyond what api.e() put in it. The reply
                    // is unpacked into an Intent through Intent.CREATOR and recycled before the
                    // Intent is passed to callback.setResult.
                    Parcel data = api.q(parcel, 9005);
                    Intent intent = (Intent) x_2.a(data, Intent.CREATOR);
                    data.recycle();
                    callback.setResult(intent);
                } catch (SecurityException ex) {
                    q_2.e(callback);
                }
                return;
            }
        }
    }

    @Override
    public long getTime() {
        switch (kind) {
            // Kind 5 gives time since boot, which clock changes do not affect; every other kind,
            // including the kind-6 clock built in get(), gives wall-clock milliseconds.
            case 5:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    public GamesCallbacks(GameNativeActivity activity) {
        // The activity is not stored; the instance always has kind 9.
        this.kind = 9;
    }

    public static final GamesCallbacks achievementsIntentCallback = new GamesCallbacks(28);

    public GamesCallbacks(int kind) {
        this.kind = kind;
    }

    public static final GamesCallbacks loadSettingsCallback = new GamesCallbacks(29);

    @Override
    public Object get() {
        switch (kind) {
            case 2: {
                // Each call creates a new single-thread executor, so callers that need one shared
                // executor must keep the result.
                return new ExecutorHolder(1, Executors.newSingleThreadExecutor());
            }
            default: {
                // Scheduler settings: one delay/flags entry for each priority
                GamesCallbacks clock = new GamesCallbacks(6);
                HashMap configs = new HashMap();
                Set normalFlags = Collections.EMPTY_SET;
                if (normalFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                // The two numbers are 30 000 ms (30 s) and 86 400 000 ms (one day).
                scheduling.ConfigValue normalConfig = new scheduling.ConfigValue(30000L, 86400000L, normalFlags);
                configs.put(Priority.DEFAULT, normalConfig);
                if (normalFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                scheduling.ConfigValue highConfig = new scheduling.ConfigValue(1000L, 86400000L, normalFlags);
                configs.put(Priority.HIGHEST, highConfig);
                if (normalFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                SchedulerConfig$Flag[] flags = {SchedulerConfig$Flag.DEVICE_IDLE};
                // The lowest priority gets one day for both numbers and a read-only set that holds
                // only DEVICE_IDLE.
                Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(flags)));
                if (idleFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                scheduling.ConfigValue lowConfig = new scheduling.ConfigValue(86400000L, 86400000L, idleFlags);
                configs.put(Priority.VERY_LOW, lowConfig);
                // The map must have one entry for each Priority constant; adding a constant
                // without a matching put here makes every such get() throw.
                if (configs.keySet().size() < Priority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                new HashMap();
                return new scheduling.SchedulerSettings(clock, configs);
            }
        }
    }

    @Override
    public void onSuccess(Object object) {
        switch (kind) {
            case 8: {
                results.TaskResult result = (results.TaskResult) object;
                return;
            }
            default: {
                Void result = (Void) object;
                return;
            }
        }
    }

    private void logException(Exception ex) {
    }

    private void swallowException(Exception ex) {
    }

    @Override
    public void onFailure(Exception ex) {
        switch (kind) {
            // Only kind 7 logs failures, with the exception appended to a fixed message; all other
            // kinds ignore them.
            case 7: {
                Log.e("ZZ", "saveStorageDataNew, ex: " + ex);
                return;
            }
        }
    }
}
