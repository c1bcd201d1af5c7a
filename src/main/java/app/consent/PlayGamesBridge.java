/*
 * Receives numbered requests from native code in handleMessage, starts the matching task and
 * attaches handlers that reply through sendMessage or sendEvent with the caller's request id. The
 * signInStarted and loadStarted flags make connect and signIn start their tasks at most once, and
 * authenticated and isReady decide between connecting, retrying sign-in or sending a failure
 * event. Saved games share requestIds and conflicts, both keyed by name: reportSnapshotOpened
 * stores an opened result under a counter id, and a later type 41 must echo that id in arg1 before
 * it can commit. Most success handlers are attached on TaskThreads.MAIN.
 */
package app.consent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Base64;

import com.google.android.gms.internal.games_v2.H_2;
import com.google.android.gms.internal.games_v2.J;
import com.google.android.gms.internal.games_v2.L_2;
import com.google.android.gms.tasks.Task;
import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameNativeActivity;

import app.api.ApiFeature;
import app.api.TextUtil;
import app.apicall.CallBuilder;
import app.commit.CommitSuccessHandler;
import app.common.Checks;
import app.core.DispatchHolder;
import app.events.EventEntry;
import app.support.AppContext;
import app.open.OpenSuccessHandler;
import app.saves.MetadataChanges;
import app.saves.SavedContents;
import app.saves.SavedGame;
import app.tasks.CompleteListener;
import app.tasks.ListenerEntry;
import app.tasks.MainThreadExecutor;
import app.tasks.TaskImpl;
import app.tasks.TaskSource;
import app.tasks.TaskThreads;
import games.callbacks.GamesCallbacks;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayGamesBridge extends BridgeHandler {
    /**
     * Taken from arg1 of message type 1, just before connect is called.
     */
    public int authMode;
    /**
     * Bound to the main looper. The sign-in retry in type 2 posts empty message 0 to it with a
     * 5000 ms delay.
     */
    public final CallbackHandler handler;
    public boolean authenticated;
    public boolean isReady;
    /**
     * Maps a snapshot name to the id that native code got when the snapshot was opened. It is
     * created lazily, so it stays null until the first snapshot request, and an entry for a name
     * makes loadSnapshot return early.
     */
    public HashMap requestIds;
    /**
     * Per-achievement state looked up by id in type 20. Any id missing from this map gets event 22
     * with status 2.
     */
    public final HashMap progressByAchievement;
    /**
     * Opened snapshot results keyed by name. Type 41 reads the contents to write from here, and
     * reportSnapshotOpened creates the map lazily.
     */
    public HashMap conflicts;
    /**
     * Set by signIn(true) so that the player request starts only once.
     */
    public boolean loadStarted;
    /**
     * Shared guard for connect and the type 2 retry. Once it is true, neither of them starts
     * another task.
     */
    public boolean signInStarted;
    /**
     * Request id reported with event 32 when onNativeEvent receives request code 40000.
     */
    public int pendingRequestId;
    /**
     * Last snapshot id handed out. It is pre-incremented, so the first id is 1 and id 0 never
     * names an open snapshot.
     */
    public int requestCounter;

    public PlayGamesBridge(int channelId, ANative nativeActivity, AppContext activityHelper) {
        super(channelId, nativeActivity, activityHelper);
        this.handler = new CallbackHandler(this, Looper.getMainLooper());
        this.progressByAchievement = new HashMap(20);
    }

    // Sends both contents of an opened snapshot result to native code and keeps the result under a new id for a later commit.
    public static void reportSnapshotOpened(PlayGamesBridge bridge, com.google.android.gms.internal.games_v2.z_2 client,
            String name, JSONObject reply, com.google.android.gms.games.n_2 result) {
        com.google.android.gms.internal.games_v2.j_2 api = client.a;
        try {
            String firstContents = readSnapshotContents(result.a);
            String secondContents = readSnapshotContents(result.c);
            JSONArray array = new JSONArray();
            array.put(firstContents);
            array.put(secondContents);
            reply.put("d", array);
            // With requestCounter at 0, this open gets id 1. The id is stored under name so that a
            // type 41 with arg1 1 can commit it.
            int id = bridge.requestCounter + 1;
            bridge.requestCounter = id;
            bridge.requestIds.put(name, id);
            // requestIds gets the name before conflicts gets the result, and both are filled
            // before native code is told the id.
            if (bridge.conflicts == null) {
                bridge.conflicts = new HashMap(2);
            }
            bridge.conflicts.put(name, result);
            bridge.sendMessage(35, 0, 1, id, reply);
            return;
        } catch (Exception e) {
            SavedGame first = result.a;
            api.c(new H_2(first));
            SavedGame second = result.c;
            api.c(new H_2(second));
            bridge.sendMessage(35, 0, 2, 0, reply);
            return;
        }
    }

    /**
     * Builds an object with i and n. Field p holds data in Base64 with flag 0 (Base64.DEFAULT),
     * and it is left out when data is null or empty.
     */
    public static JSONObject buildEntryJson(String id, String name, byte[] data) {
        JSONObject object = new JSONObject();
        try {
            object.put("i", id);
            object.put("n", name);
            if (data != null && data.length != 0) {
                object.put("p", Base64.encodeToString(data, 0));
            }
        } catch (JSONException e) {}
        return object;
    }

    /**
     * putOpt skips null, so a null name gives an empty object.
     */
    public static JSONObject buildNameJson(String name) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("n", name);
        } catch (JSONException e) {}
        return object;
    }

    public static String readSnapshotContents(SavedGame savedGame) throws IOException {
        String string;
        SavedContents contents = savedGame.getContents();
        Checks.checkState("Must provide a previously opened Snapshot", !contents.isClosed());
        // The descriptor's file position is shared, so the reads and both seeks happen while
        // SavedContents.LOCK is held.
        synchronized (SavedContents.LOCK) {
            ParcelFileDescriptor descriptor = contents.file.descriptor;
            FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor());
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            try {
                // Seeks to 0 first, because an earlier read or write may have left the shared
                // position elsewhere.
                fileInputStream.getChannel().position(0L);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    // Reads in 1024-byte chunks until -1 comes back. For example, a 2500-byte file
                    // takes three reads of 1024, 1024 and 452 bytes.
                    int read = bufferedInputStream.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Rewinds once more so the next user of the descriptor starts at offset 0.
                fileInputStream.getChannel().position(0L);
                string = new String(byteArray, StandardCharsets.UTF_8);
            } catch (IOException e) {
                L_2.m("SnapshotContentsEntity", "Failed to read snapshot data", e);
                throw e;
            }
        }
        return string;
    }

    @Override
    public final void handleMessage(int type, int requestId, int arg1, int arg2, JSONObject payload) {
        // Dispatches on type. Any type without a case is ignored and gets no reply.
        switch (type) {
            // Type 1 stores arg1 as authMode and calls connect, which does nothing if sign-in has
            // already begun.
            case 1:
                this.authMode = arg1;
                com.google.android.gms.internal.games_v2.v_2.a(this.nativeHost.activity);
                connect();
                break;
            // If already authenticated, this goes straight to signIn(true). If not ready, it calls
            // connect; if ready but the flag is not set, it makes one retry.
            case 2:
                if (!this.authenticated) {
                    if (!this.isReady) {
                        connect();
                    } else if (!this.signInStarted) {
                        this.signInStarted = true;
                        // The delayed message is posted before the task is started, so the handler
                        // gets it after 5000 ms whatever the task does.
                        this.handler.sendEmptyMessageDelayed(0, 5000L);
                        com.google.android.gms.internal.games_v2.t_2 gamesApi = (com.google.android.gms.internal.games_v2.t_2) com.google.android.gms.games.q_2.b().a;
                        Task signInRequest = com.google.android.gms.internal.games_v2.t_2.d(new com.google.android.gms.internal.games_v2.j_2(gamesApi, 2));
                        IntentImageCallback intentImageCallback = new IntentImageCallback(this, 3);
                        TaskImpl signInTask = (TaskImpl) signInRequest;
                        signInTask.getClass();
                        signInTask.addSuccessListener(TaskThreads.MAIN, intentImageCallback);
                        signInTask.addFailureListener(new IntentStartCallback(this, 2));
                    }
                } else {
                    signIn(true);
                }
                break;
            // Sends leaderboard l and score s in a C_2 request. No reply goes back to native code.
            case 16:
                String submitLeaderboardId = payload.optString("l");
                long score = payload.optLong("s");
                com.google.android.gms.internal.games_v2.v_2.b();
                com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c())
                        .c(new com.google.android.gms.internal.games_v2.C_2(submitLeaderboardId, score));
                break;
            // An arg1 of 1 passes 3 as the second value and any other arg1 passes 0.
            // TaskResultHandler kind 8 gives the reply.
            case 17:
                boolean publicOnly = arg1 == 1;
                String loadLeaderboardId = payload.optString("l");
                com.google.android.gms.internal.games_v2.v_2.b();
                com.google.android.gms.internal.games_v2.j_2 scoresApi = com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c());
                int collection = publicOnly ? 3 : 0;
                scoresApi.c(new com.google.android.gms.internal.games_v2.y(loadLeaderboardId, collection, 5))
                        .a(new TaskResultHandler(this, requestId, 8));
                break;
            // Runs only when authenticated. Otherwise nothing is sent back.
            case 18:
                if (this.authenticated) {
                    String showLeaderboardId = payload.optString("l");
                    com.google.android.gms.internal.games_v2.v_2.b();
                    Task showRequest = com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c())
                            .c(new com.google.android.gms.internal.games_v2.w(4, showLeaderboardId));
                    IntentStartCallback intentStartCallback = new IntentStartCallback(this, 3);
                    TaskImpl leaderboardTask = (TaskImpl) showRequest;
                    leaderboardTask.getClass();
                    leaderboardTask.addSuccessListener(TaskThreads.MAIN, intentStartCallback);
                }
                break;
            // TaskResultHandler kind 0 gives the reply for this request.
            case 19:
                com.google.android.gms.internal.games_v2.z_2 achievementsClient = com.google.android.gms.games.q_2.a();
                achievementsClient.a.c(new GamesCallbacks(25)).a(new TaskResultHandler(this, requestId, 0));
                break;
            // Type 20 always replies with event 22. Status 2 means an unknown id or a type 0
            // achievement below 100, and status 1 means the request went out.
            case 20:
                String achievementId = payload.optString("a");
                AchievementProgress achievement = (AchievementProgress) this.progressByAchievement.get(achievementId);
                if (achievement == null) {
                    sendEvent(22, requestId, 2);
                    break;
                }
                int progress = payload.optInt("p");
                // Type 0 unlocks once the percentage reaches 100; other types report their steps.
                if (achievement.type == 0) {
                    if (progress >= 100) {
                        com.google.android.gms.internal.games_v2.z_2 unlockClient = com.google.android.gms.games.q_2.a();
                        unlockClient.a.c(new com.google.android.gms.internal.games_v2.w(1, achievementId));
                        sendEvent(22, requestId, 1);
                        break;
                    }
                    sendEvent(22, requestId, 2);
                    break;
                }
                // A hidden stepped achievement gets a reveal request before its first progress,
                // and is then flagged visible so later calls skip this step.
                if (achievement.hidden) {
                    com.google.android.gms.internal.games_v2.z_2 revealClient = com.google.android.gms.games.q_2.a();
                    revealClient.a.c(new com.google.android.gms.internal.games_v2.w(0, achievementId));
                    achievement.hidden = false;
                }
                // Only the gain over the stored value is sent. For example, a stored 40 and a p of
                // 65 send 25 and store 65, while a p of 40 or less sends nothing but still replies
                // with status 1.
                int storedProgress = achievement.percent;
                if (progress > storedProgress) {
                    com.google.android.gms.internal.games_v2.z_2 incrementClient = com.google.android.gms.games.q_2.a();
                    com.google.android.gms.internal.games_v2.y increment = new com.google.android.gms.internal.games_v2.y(achievementId, progress - storedProgress, 0);
                    incrementClient.a.c(increment);
                    achievement.percent = progress;
                }
                sendEvent(22, requestId, 1);
                break;
            // Type 21 always replies with event 21 and status 2.
            case 21:
                payload.optString("l");
                sendEvent(21, requestId, 2);
                break;
            // Success goes to TaskResultHandler kind 2, and failure goes to kind 1.
            case 22:
                Task achievementsRequest = com.google.android.gms.games.q_2.a().a.c(GamesCallbacks.showAchievementsCallback);
                TaskResultHandler taskResultHandler = new TaskResultHandler(this, requestId, 2);
                TaskImpl loadTask = (TaskImpl) achievementsRequest;
                loadTask.getClass();
                loadTask.addSuccessListener(TaskThreads.MAIN, taskResultHandler);
                loadTask.addFailureListener(new TaskResultHandler(this, requestId, 1));
                break;
            // Type 24 replies at once with event 23, status 1, arg2 2 and no body.
            case 24:
                sendMessage(23, requestId, 1, 2, null);
                break;
            case 26:
                payload.optString("n");
                payload.optString("i");
                break;
            // Type 29 replies at once with event 28 and status 1.
            case 29:
                this.activityHelper.getClass();
                sendEvent(28, requestId, 1);
                break;
            // Sent only when authenticated, with event name n and arg1 passed together. No reply
            // is sent in either case.
            case 30:
                if (this.authenticated) {
                    String eventId = payload.optString("n");
                    com.google.android.gms.internal.games_v2.v_2.b();
                    com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c())
                            .c(new com.google.android.gms.internal.games_v2.y(eventId, arg1, 2));
                }
                break;
            // Success goes to TaskResultHandler kind 4, and failure goes to kind 3.
            case 33:
                if (this.authenticated) {
                    com.google.android.gms.internal.games_v2.n_2 gamesClient = com.google.android.gms.games.q_2.b();
                    this.activityHelper.getClass();
                    Task task = ((com.google.android.gms.internal.games_v2.j_2) gamesClient.b).c(new com.google.android.gms.internal.games_v2.B_2(2));
                    TaskResultHandler playerIdHandler = new TaskResultHandler(this, requestId, 4);
                    TaskImpl playerIdTask = (TaskImpl) task;
                    playerIdTask.getClass();
                    playerIdTask.addSuccessListener(TaskThreads.MAIN, playerIdHandler);
                    playerIdTask.addFailureListener(new TaskResultHandler(this, requestId, 3));
                } else {
                    // Without sign-in, native code gets event 31 with status 2 instead of the
                    // player id.
                    sendEvent(31, requestId, 2);
                }
                break;
            // FriendsListCallback handles both outcomes and carries arg1 == 1 as allowResolution.
            case 34:
                boolean allowResolution = arg1 == 1;
                com.google.android.gms.internal.games_v2.v_2.b();
                Task friendsRequest = com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c())
                        .c(new com.google.android.gms.internal.games_v2.B_2(5));
                FriendsListCallback friendsListCallback = new FriendsListCallback(this, allowResolution, requestId);
                TaskImpl friendsTask = (TaskImpl) friendsRequest;
                friendsTask.getClass();
                friendsTask.addSuccessListener(TaskThreads.MAIN, friendsListCallback);
                friendsTask.addFailureListener(new FriendsListCallback(this, allowResolution, requestId));
                break;
            // Builds the request from the payload fields oi, o and m. Only a success listener is
            // attached.
            case 35:
                com.google.android.gms.internal.games_v2.v_2.b();
                Task profileRequest = com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c())
                        .c(new com.google.android.gms.internal.games_v2.D_2(payload.optString("oi"), payload.optString("o"), payload.optString("m")));
                IntentImageCallback intentImageCallback = new IntentImageCallback(this, 0);
                TaskImpl profileTask = (TaskImpl) profileRequest;
                profileTask.getClass();
                profileTask.addSuccessListener(TaskThreads.MAIN, intentImageCallback);
                break;
            case 39:
                // Chains the call onto firstRequest on the main thread. Handler kind 7 receives success,
                // 6 failure and 5 completion of the chained result.
                if (this.authenticated) {
                    GameNativeActivity gameNativeActivity = this.nativeHost.activity;
                    com.google.android.gms.internal.games_v2.v_2.b();
                    com.google.android.gms.internal.games_v2.F_2 gamesClient = new com.google.android.gms.internal.games_v2.F_2(gameNativeActivity,
                            com.google.android.gms.internal.games_v2.o_2.a(com.google.android.gms.internal.games_v2.v_2.c()));
                    CallBuilder builder = CallBuilder.newBuilder();
                    builder.methodKey = 6742;
                    builder.autoResolve = false;
                    builder.features = new ApiFeature[]{com.google.android.gms.games.q_2.a};
                    builder.runner = new com.google.android.gms.internal.games_v2.h_2(gamesClient);
                    CallBuilder call = builder.build();
                    com.google.android.gms.internal.games_v2.t_2 apiClient = gamesClient.k;
                    apiClient.getClass();
                    Task firstRequest = com.google.android.gms.internal.games_v2.t_2.d(new com.google.android.gms.internal.games_v2.j_2(apiClient, 1));
                    com.google.android.gms.internal.games_v2.n_2 continuation = new com.google.android.gms.internal.games_v2.n_2(gamesClient, call);
                    TaskImpl firstTask = (TaskImpl) firstRequest;
                    firstTask.getClass();
                    MainThreadExecutor mainExecutor = TaskThreads.MAIN;
                    TaskImpl resultTask = new TaskImpl();
                    ListenerEntry continuationEntry = new ListenerEntry(mainExecutor, continuation, resultTask, 6);
                    // Entries are put straight onto the listener lists here, so each add is
                    // followed by flushIfComplete on the same task.
                    firstTask.listeners.add(continuationEntry);
                    firstTask.flushIfComplete();
                    resultTask.addSuccessListener(mainExecutor, new TaskResultHandler(this, requestId, 7));
                    resultTask.addFailureListenerOn(mainExecutor, new TaskResultHandler(this, requestId, 6));
                    TaskResultHandler completeHandler = new TaskResultHandler(this, requestId, 5);
                    ListenerEntry completeEntry = new ListenerEntry((Executor) mainExecutor, (CompleteListener) completeHandler);
                    resultTask.listeners.add(completeEntry);
                    resultTask.flushIfComplete();
                } else {
                    sendEvent(34, requestId, 2);
                }
                break;
            // Type 40 goes through loadSnapshot with create false.
            case 40:
                loadSnapshot(payload.optString("n"), false);
                break;
            // Type 41 writes d to the snapshot named n. If an id exists for n, arg1 must equal it;
            // otherwise the snapshot is opened first and SnapshotCommitCallback receives the
            // contents and metadata.
            case 41:
                String name = payload.optString("n");
                String contents = payload.optString("d");
                // md and mi default to null when absent, while mp and mu default to 0.
                String description = payload.optString("md", null);
                String coverImage = payload.optString("mi", null);
                int progressValue = payload.optInt("mp");
                long playedTime = payload.optLong("mu");
                if (this.requestIds == null) {
                    this.requestIds = new HashMap(2);
                }
                Integer openId = (Integer) this.requestIds.get(name);
                if (openId != null) {
                    // For example, a stored id of 3 and an arg1 of 2 return without any reply and
                    // without committing.
                    if (openId.intValue() != arg1) {
                        return;
                    }
                    com.google.android.gms.internal.games_v2.v_2.b();
                    com.google.android.gms.internal.games_v2.j_2 commitApi = com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c());
                    com.google.android.gms.internal.games_v2.z_2 commitClient = new com.google.android.gms.internal.games_v2.z_2(commitApi);
                    com.google.android.gms.games.n_2 conflict = (com.google.android.gms.games.n_2) this.conflicts.get(name);
                    SavedContents savedContents = conflict.d;
                    // The text is written as UTF-8 into the stored result's contents before the
                    // commit request is built from them. Success goes to CommitSuccessHandler, and
                    // failure goes to SnapshotDeleteCallback.
                    savedContents.writeBytes(contents.getBytes(StandardCharsets.UTF_8));
                    Task commitRequest = commitApi.c(new J(conflict.b, conflict.a.metadata.snapshotId, MetadataChanges.EMPTY, savedContents));
                    CommitSuccessHandler commitHandler = new CommitSuccessHandler(this, commitClient, name);
                    TaskImpl commitTask = (TaskImpl) commitRequest;
                    commitTask.getClass();
                    commitTask.addSuccessListener(TaskThreads.MAIN, commitHandler);
                    commitTask.addFailureListener(new SnapshotDeleteCallback(this, name));
                } else {
                    com.google.android.gms.internal.games_v2.v_2.b();
                    com.google.android.gms.internal.games_v2.j_2 openApi = com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c());
                    com.google.android.gms.internal.games_v2.z_2 openClient = new com.google.android.gms.internal.games_v2.z_2(openApi);
                    Task openRequest = openApi.c(new com.google.android.gms.internal.games_v2.w(7, name));
                    SnapshotCommitCallback snapshotCommitCallback = new SnapshotCommitCallback(this, openClient, name, contents,
                            description, coverImage, progressValue, playedTime);
                    TaskImpl openTask = (TaskImpl) openRequest;
                    openTask.getClass();
                    openTask.addSuccessListener(TaskThreads.MAIN, snapshotCommitCallback);
                }
                break;
            // Each top-level key is an event name, and its object maps property names to objects
            // with fields t and v. A t of 0 stores v as a long, a t of 1 stores it as a boolean,
            // and any other t throws, so nothing from the batch is sent.
            case 42:
                ArrayList events = new ArrayList(payload.length());
                Iterator<String> eventNames = payload.keys();
                while (eventNames.hasNext()) {
                    String eventName = eventNames.next();
                    DispatchHolder eventBuilder = new DispatchHolder(eventName);
                    Bundle bundle = (Bundle) eventBuilder.secondary;
                    JSONObject properties = payload.optJSONObject(eventName);
                    Iterator<String> propertyNames = properties.keys();
                    while (propertyNames.hasNext()) {
                        String propertyName = propertyNames.next();
                        JSONObject property = properties.optJSONObject(propertyName);
                        int propertyType = property.optInt("t");
                        if (propertyType == 0) {
                            long longValue = property.optLong("v");
                            eventBuilder.checkKey(propertyName);
                            bundle.putLong(propertyName, longValue);
                        } else {
                            if (propertyType != 1) {
                                throw new RuntimeException(TextUtil.appendNumber(propertyType, "Unhandled GameEventPropertyType: "));
                            }
                            boolean booleanValue = property.optBoolean("v");
                            eventBuilder.checkKey(propertyName);
                            bundle.putBoolean(propertyName, booleanValue);
                        }
                    }
                    // Each event is stamped with elapsedRealtime at the moment it is built, in the
                    // order the payload yields its keys.
                    events.add(new EventEntry(SystemClock.elapsedRealtime(), (String) eventBuilder.primary, bundle));
                }
                com.google.android.gms.internal.games_v2.v_2.b();
                com.google.android.gms.internal.games_v2.j_2 eventsApi = com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c());
                // The whole batch goes out in one request, followed by a second request with
                // loadSettingsCallback.
                eventsApi.c(new com.google.android.gms.internal.games_v2.A_2(events));
                eventsApi.c(GamesCallbacks.loadSettingsCallback);
                break;
        }
    }

    @Override
    public final void onNativeEvent(int requestCode, int resultCode) {
        // Only requestCode 40000 is handled. A resultCode of Activity.RESULT_OK gives status 1 and
        // anything else gives 2.
        if (requestCode != 40000) {
            return;
        }
        sendEvent(32, this.pendingRequestId, resultCode == Activity.RESULT_OK ? 1 : 2);
    }

    @Override
    public final void onResume() {
        // Resuming only sets active; no sign-in or reconnect starts here.
        this.active = true;
    }

    /**
     * Returns without a reply when the name already has an id, so each name has at most one open
     * snapshot. With create true, the name is opened directly and goes to OpenSuccessHandler; with
     * create false, a different request goes to SnapshotDeleteCallback. Failures reply through
     * ErrorReplyCallback, with kind 1 or kind 0 respectively.
     */
    public final void loadSnapshot(String name, boolean create) {
        // Built before the duplicate check, so both failure paths can send the same name object.
        JSONObject nameJson = buildNameJson(name);
        if (this.requestIds == null) {
            this.requestIds = new HashMap(2);
        } else if (this.requestIds.get(name) != null) {
            return;
        }
        com.google.android.gms.internal.games_v2.v_2.b();
        com.google.android.gms.internal.games_v2.j_2 snapshotsApi = com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c());
        com.google.android.gms.internal.games_v2.z_2 snapshotsClient = new com.google.android.gms.internal.games_v2.z_2(snapshotsApi);
        if (create) {
            Task openTask = snapshotsApi.c(new com.google.android.gms.internal.games_v2.w(7, name));
            OpenSuccessHandler openHandler = new OpenSuccessHandler(this, snapshotsClient, name, nameJson);
            TaskImpl openTaskImpl = (TaskImpl) openTask;
            openTaskImpl.getClass();
            openTaskImpl.addSuccessListener(TaskThreads.MAIN, openHandler);
            openTaskImpl.addFailureListener(new ErrorReplyCallback(this, nameJson, 1));
            return;
        }
        Task listTask = snapshotsApi.c(new com.google.android.gms.internal.games_v2.B_2(8));
        SnapshotDeleteCallback snapshotDeleteCallback = new SnapshotDeleteCallback(this, name);
        TaskImpl listTaskImpl = (TaskImpl) listTask;
        listTaskImpl.getClass();
        listTaskImpl.addSuccessListener(TaskThreads.MAIN, snapshotDeleteCallback);
        listTaskImpl.addFailureListener(new ErrorReplyCallback(this, nameJson, 0));
    }

    /**
     * With required false, this replies at once with event 1 and status 3. With required true, the
     * player request starts only the first time; success goes to IntentImageCallback kind 2 and
     * failure to IntentStartCallback kind 1.
     */
    public final void signIn(boolean required) {
        if (!required) {
            sendEvent(1, 0, 3);
            return;
        }
        if (this.loadStarted) {
            return;
        }
        this.loadStarted = true;
        com.google.android.gms.internal.games_v2.v_2.b();
        Task playerRequest = com.google.android.gms.internal.games_v2.j_2.b(com.google.android.gms.internal.games_v2.v_2.c())
                .c(com.google.android.gms.internal.games_v2.B_2.c_2);
        IntentImageCallback intentImageCallback = new IntentImageCallback(this, 2);
        TaskImpl playerTask = (TaskImpl) playerRequest;
        playerTask.getClass();
        playerTask.addSuccessListener(TaskThreads.MAIN, intentImageCallback);
        playerTask.addFailureListener(new IntentStartCallback(this, 1));
    }

    /**
     * Returns at once once signInStarted is set, and the type 2 retry sets that flag as well. The
     * auth task sends success to IntentImageCallback kind 1 and failure to IntentStartCallback
     * kind 0.
     */
    public final void connect() {
        if (this.signInStarted) {
            return;
        }
        this.signInStarted = true;
        com.google.android.gms.internal.games_v2.t_2 gamesApi = (com.google.android.gms.internal.games_v2.t_2) com.google.android.gms.games.q_2.b().a;
        TaskSource taskSource = (TaskSource) gamesApi.d.get();
        TaskImpl authTask = com.google.android.gms.internal.games_v2.t_2.e(gamesApi.a_3, taskSource);
        IntentImageCallback intentImageCallback = new IntentImageCallback(this, 1);
        authTask.getClass();
        authTask.addSuccessListener(TaskThreads.MAIN, intentImageCallback);
        authTask.addFailureListener(new IntentStartCallback(this, 0));
    }
}
