/*
 * Runs the consent flow and the banner, interstitial and rewarded ads for one channel.
 * loadConsentForm starts a consent info update and posts a 3-second TaskRunnable on the content
 * view. Both share a one-element flag with two TimeoutHolder listeners, and whichever acts first
 * leads to gatherConsent or to an error result. gatherConsent loads the consent form only when it
 * is needed. Its result reaches ConsentCallback, which calls advance and flushPending. While this
 * is in progress loadConsentForm returns true, so interstitial and rewarded show requests are
 * stored as pending flags. Once advance clears canRequest, loadConsentForm returns false and show
 * requests are served at once.
 */
package app.consent;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.internal.consent_sdk.M2;
import com.google.android.gms.internal.consent_sdk.P2;
import com.google.android.gms.internal.consent_sdk.Q0_2;
import com.google.android.gms.internal.consent_sdk.l2;
import com.dorbebex.anative.ANative;

import ads.AdEventListener;
import ads.BannerView;
import ads.InterstitialAd;
import ads.RewardedAd;
import games.callbacks.GamesCallbacks;
import app.support.AppContext;
import listeners.AdListener;
import tasks.TaskRunnable;
import util.Holder;

import java.util.Queue;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ConsentController extends BridgeHandler implements AdEventListener {
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public BannerView bannerView;

    /**
     * Starts true and is cleared by every advance call. Once it is false, loadConsentForm returns
     * false and no longer blocks ad shows.
     */
    public boolean canRequest;
    /**
     * Set when gatherConsent starts and cleared on a successful update in ConsentCallback. While
     * it is set, loadConsentForm calls gatherConsent again, which returns at once if queryStarted
     * is still set.
     */
    public boolean gathering;
    public boolean queryStarted;
    /**
     * Set by the first loadConsentForm call and not cleared in this file. While canRequest is
     * true, later calls return true without starting another update.
     */
    public boolean requesting;
    public boolean wasHidden;
    /**
     * Set when Unity asks for the banner (command 1) and cleared when it asks to hide it (command
     * 2). While it is set, onResume shows the banner again.
     */
    public boolean showPending;
    /**
     * Set when a show request arrives while loadConsentForm returns true. flushPending clears
     * these flags and performs the held-back shows.
     */
    public boolean interstitialPending;
    public boolean rewardedPending;
    public boolean destroyed;

    /**
     * Assigned by loadConsentForm and read by ConsentCallback once the update answers.
     */
    public Q0_2 consentInfo;

    public ConsentController(int channelId, ANative host, AppContext helper) {
        super(channelId, host, helper);
        canRequest = true;
    }

    // shows the ads whose show requests were held back while the consent flow was running
    public static void flushPending(ConsentController controller) {
        // These flags are set only after handleMessage has created the matching ad object, so each
        // show call here has an ad to act on.
        if (controller.interstitialPending) {
            controller.interstitialPending = false;
            controller.interstitialAd.show(false);
        }
        if (controller.rewardedPending) {
            controller.rewardedPending = false;
            controller.rewardedAd.show(false);
        }
    }

    @Override
    public final void onSuccess() {
        // Both outcomes report on sub-command 1, with a1 1 for success and a1 2 for failure.
        sendEvent(1, 0, 1);
    }

    @Override
    public final void onFailure() {
        sendEvent(1, 0, 2);
    }

                public final void gatherConsent() {
                    // The queryStarted guard stops a second form from starting while one is
                    // running. ConsentCallback clears it when the result comes back.
                    if (queryStarted) return;
                    queryStarted = true;
                    gathering = true;

                    com.google.android.gms.internal.consent_sdk.c manager =
                        com.google.android.gms.internal.consent_sdk.c.b(
                                nativeHost.activity);

                    ConsentCallback update = new ConsentCallback(1, this);

                    Q0_2 info = (Q0_2) ((M2) manager.h).b();
                    com.google.android.gms.internal.consent_sdk.g_2 store = info.a;
                    SharedPreferences prefs = store.b;
                    // If "is_pub_misconfigured" is true, the form is skipped and the result is
                    // reported at once with no error.
                    if (!prefs.getBoolean("is_pub_misconfigured", false)) {
                        boolean initialized;
                        synchronized (info.c) {
                            initialized = info.e;
                        }
                        // consent_status is only read after the initialized value has been seen
                        // under the lock. Before that it counts as 0, which still loads the form.
                        int status = initialized ? store.b.getInt("consent_status", 0) : 0;

                        // Stored statuses 1 and 3 skip the form: for example, status 3 falls
                        // through to update.onResult(null) below.
                        if (status != 1 && status != 3) {
                            ((Queue) ((com.google.android.gms.internal.consent_sdk.z_2) ((M2) manager.g).b()).i.get())
                                    .add(System.currentTimeMillis());
                            com.google.android.gms.internal.consent_sdk.n_2 form = (com.google.android.gms.internal.consent_sdk.n_2) ((M2) manager.e).b();
                            com.google.android.gms.internal.consent_sdk.E_2.a();

                            // The form loader and the error listener are both built around the
                            // same update callback.
                            com.google.android.gms.internal.consent_sdk.m_2 loader = new com.google.android.gms.internal.consent_sdk.m_2(
                                    nativeHost.activity,
                                    update);

                            l2 errListener = new l2(2, update);

                            form.a(loader, errListener, true);
                            // Returning here leaves the callback to the loaded form, so the direct
                            // onResult below does not run.
                            return;
                        }
                    }

                    // Runs when no form is needed: a null error takes the success path in
                    // ConsentCallback.
                    update.onResult(null);
                }

                public final boolean loadConsentForm() {
                    // A true result tells callers to hold their ad show, and false means no
                    // consent step is blocking it. While gathering, a call re-enters
                    // gatherConsent, which does nothing if a query has already started.
                    if (gathering) {
                        gatherConsent();
                        return true;
                    }
                    if (!canRequest) return false;
                    if (requesting) return true;
                    requesting = true;

                    // Shared by the delayed task and both TimeoutHolder listeners. The first one
                    // to set it is the only one that acts.
                    boolean[] bailed = new boolean[]{false};
                    FrameLayout container = (FrameLayout) nativeHost.activity.findViewById(android.R.id.content);
                    // Posted 3000 ms ahead on the activity's content view.
                    container.postDelayed(new TaskRunnable(6, this, bailed), 3000);

                    GamesCallbacks parameters = new GamesCallbacks(3);

                    consentInfo = (Q0_2) ((M2) com.google.android.gms.internal.consent_sdk.c.b(nativeHost.activity).h).b();

                    Activity activity = nativeHost.activity;
                    TimeoutHolder successListener = new TimeoutHolder(this, bailed);
                    TimeoutHolder failureListener = new TimeoutHolder(this, bailed);
                    Q0_2 info = consentInfo;

                    // The value that gatherConsent and ConsentCallback later read as "initialized"
                    // is set under the same lock, before the update is queued.
                    synchronized(info.c) {
                        info.e = true;
                    }
                    ((Queue) info.d.f.get()).add(System.currentTimeMillis());

                    // The update is handed to that object's executor as a P2 task carrying the
                    // activity, the parameters and both listeners. Its answer therefore arrives
                    // later, and this call returns true straight away.
                    com.google.android.gms.internal.consent_sdk.c p = info.b;
                    p.getClass();
                    ((Executor) p.c).execute(new P2(
                                    p,
                                    activity,
                                    parameters,
                                    successListener,
                                    failureListener));
                    return true;
                }

                public final void initRewardedAd() {
                    // The rewarded ad is created at most once. syncState runs immediately only if
                    // the handler is already resumed, and otherwise onResume calls it.
                    if (rewardedAd != null) return;
                    Activity a = nativeHost.activity;
                    activityHelper.getClass();
                    AdListener listener = new AdListener(5, this);
                    rewardedAd = new RewardedAd(a, listener);
                    if (active) rewardedAd.syncState();
                }

                public final void advance(boolean booted, boolean permanent, boolean called) {
                    // Only the error path passes permanent true, which leaves wasHidden as it was.
                    // Every call clears canRequest, so after the first advance all ad shows go
                    // through directly.
                    if (!permanent) wasHidden = true;
                    canRequest = false;
                    GameBridge game = (GameBridge) nativeHost.getModule(4);
                    ANative gameHost = game.nativeHost;
                    gameHost.activity.getClass();
                    // The game host's initialized flag is set once, on the first non-permanent
                    // advance.
                    if (!permanent && !gameHost.initialized) {
                        gameHost.initialized = true;
                        if (gameHost.activity.getConfig().callbacks != null) {
                            ((ConsentController) ((ANative) new Holder(1, gameHost).value).getModule(5)).getClass();
                        }
                    }
                    game.activityHelper.getClass();
                }

    public void onResume() {
        // super runs first so that active is true before the ads sync and loadConsentForm runs.
        // The first resume therefore starts the consent request.
        super.onResume();
        if (bannerView != null) {
            bannerView.resumed = true;
            if (bannerView.showRequested) bannerView.show();
        }
        if (interstitialAd != null) interstitialAd.syncState();
        if (rewardedAd != null) rewardedAd.syncState();
        loadConsentForm();
        // Brings back a banner that Unity asked for, unless the handler has been released.
        if (showPending && bannerView != null && !destroyed) bannerView.show();
    }

    public void onPause() {
        if (bannerView != null) bannerView.resumed = false;
        if (interstitialAd != null) interstitialAd.syncState();
        if (rewardedAd != null) rewardedAd.syncState();
        // super is not called, so active is cleared here after the ads have synced.
        active = false;
    }

    @Override
    public void onRelease() {
        // Set first so that show commands reaching handleMessage afterwards return early.
        destroyed = true;
        if (bannerView != null) {
            if (bannerView.enabled) {
                if (bannerView.resumed) bannerView.resumed = false;
                throw null;
            }
            bannerView = null;
        }
        if (interstitialAd != null) {
            // An ad that is not ready is simply dropped. A ready one is synced, marked destroyed
            // and loses its listener first.
            if (interstitialAd.ready) {
                interstitialAd.syncState();
                interstitialAd.destroyed = true;
                interstitialAd.listener = null;
            }
            interstitialAd = null;
        }
        if (rewardedAd != null) {
            if (rewardedAd.ready) {
                rewardedAd.syncState();
                rewardedAd.destroyed = true;
                rewardedAd.listener = null;
            }
            rewardedAd = null;
        }
    }

        @Override
        public void onConfigChanged(Configuration config) {

            if (bannerView != null) {
                // rotated is true only when the landscape state changes. For example, going from
                // portrait to landscape while a banner is requested shows it again.
                boolean rotated = bannerView.landscape != (config.orientation == Configuration.ORIENTATION_LANDSCAPE);
                bannerView.landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
                if (rotated && bannerView.showRequested) bannerView.show();
            }
        }

        @Override
        public void handleMessage(int command, int reqId, int arg1, int arg2, JSONObject data) {
            switch (command) {
                case 1: {

                    if (destroyed) return;
                    // Command 1 records the request before anything else, so onResume can show the
                    // banner again after a pause.
                    showPending = true;
                    if (bannerView == null) {
                        Activity a = nativeHost.activity;
                        activityHelper.getClass();

                        // Built on first use with wrap-content size, anchored at the bottom
                        // center, and fading in with an alpha animation.
                        bannerView = new BannerView(nativeHost.activity);
                        bannerView.setShowWithAlphaAnimation(true);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        bannerView.setLayoutParams(params);
                        if (bannerView.enabled) {
                            if (!bannerView.initialized) {
                                bannerView.initialized = true;
                                throw null;
                            }
                            ((FrameLayout) a.findViewById(android.R.id.content)).addView(bannerView);
                        }
                        // The new banner starts resumed only if the handler is active. Otherwise
                        // onResume sets that later.
                        if (active) {
                            bannerView.resumed = true;
                            if (bannerView.showRequested) bannerView.show();
                        }
                    }
                    bannerView.show();
                    break;
                }
                case 2: {

                    if (bannerView != null && !destroyed) {
                        // Command 2 clears showPending and showRequested so that neither onResume
                        // nor a rotation brings the banner back.
                        showPending = false;
                        bannerView.showRequested = false;
                        if (bannerView.visible && bannerView.enabled) {
                            bannerView.visible = false;
                            throw null;
                        }
                    }
                    break;
                }

                // ad show requests are held back while the consent flow is pending.
                case 3: {
                    if (destroyed) return;
                    if (interstitialAd == null) {
                        activityHelper.getClass();

                        // The interstitial is created on first use, and syncState runs now only if
                        // the handler is active.
                        interstitialAd = new InterstitialAd(nativeHost.activity, this);
                        if (active) interstitialAd.syncState();
                    }
                    // Before advance, loadConsentForm returns true and the show waits for
                    // flushPending. After advance it returns false and the ad shows at once.
                    boolean pending = loadConsentForm();
                    if (pending) interstitialPending = true;
                    else interstitialAd.show(false);
                    break;
                }
                case 4: {
                    if (interstitialAd != null && interstitialAd.ready && !interstitialAd.destroyed && interstitialAd.showing) {
                        throw null;
                    }
                    break;
                }
                case 5: {
                    if (destroyed) return;

                    // Command 5 mirrors command 3 for the rewarded ad.
                    initRewardedAd();

                    boolean pending = loadConsentForm();
                    if (pending) rewardedPending = true;
                    else rewardedAd.show(false);
                    break;
                }
                case 6: {
                    if (rewardedAd != null && rewardedAd.ready && !rewardedAd.destroyed && rewardedAd.showing) {
                        throw null;
                    }
                    break;
                }

                case 7: {
                    if (destroyed) return;
                    initRewardedAd();
                    // Command 7 replies on sub-command 5 with a1 1 if the rewarded ad is ready and
                    // 2 otherwise, creating the ad first if needed.
                    sendEvent(5, reqId, rewardedAd.ready ? 1 : 2);
                    break;
                }

                case 8: {
                    activityHelper.getClass();
                    // Command 8 skips the consent form. It sends the same event 6 with a1 2 that
                    // ConsentCallback sends for NOT_REQUIRED, then advances without flushing.
                    sendEvent(6, 0, 2);
                    advance(true, false, false);
                    break;
                }

                case 9: {
                    Activity a = nativeHost.activity;
                    // Command 9 opens the privacy-options form. One ConsentListener serves as the
                    // loaded listener and another as the failure listener, and both reply on
                    // sub-command 7 with reqId.
                    ConsentListener callbacks = new ConsentListener(this, reqId);
                    ConsentListener errListener = new ConsentListener(this, reqId);

                    com.google.android.gms.internal.consent_sdk.c manager =
                        com.google.android.gms.internal.consent_sdk.c.b(a);
                    ((java.util.Queue) ((com.google.android.gms.internal.consent_sdk.z_2) ((com.google.android.gms.internal.consent_sdk.M2) manager.g).b()).g.get()).add(
                            System.currentTimeMillis());
                    ((com.google.android.gms.internal.consent_sdk.n_2) ((com.google.android.gms.internal.consent_sdk.M2) manager.e).b()).a(callbacks, errListener, false);
                    break;
                }
            }
        }
}
