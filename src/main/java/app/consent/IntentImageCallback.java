/*
 * Dispatches a Play Games task result by kind: 0 launches the returned Intent, 2 reports the
 * current player, and 1 and every other value apply a sign-in result. Both sign-in paths clear
 * signInStarted, store account.a in authenticated and pass it to signIn. Only kind 1 sets isReady,
 * and only the default path cancels message 0 on the owner's handler. For kind 2 with a nonzero
 * authMode, the reply goes through a DispatchHolder, which is handed either an image or null
 * through uploadGameIcon.
 */
package app.consent;

import android.content.Intent;
import android.net.Uri;

import app.core.DispatchHolder;

import cache.ImageCache;

import com.dorbebex.gamenative.GameNativeActivity;

/**
 * Success listener shared by several Play Games calls. The [kind] tag selects the handling:
 * launching the returned intent, applying a sign-in result, or reporting the current player,
 * in which case the player's image is loaded first when an image mode is set.
 */
public final class IntentImageCallback implements C0.e_2 {
  public final PlayGamesBridge owner;
  public final int kind;

  public IntentImageCallback(PlayGamesBridge owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onSuccess(Object result) {
    switch (kind) {
      case 0:
        {
          Intent intent = (Intent) result;
          owner.nativeHost.activity.startActivityForResult(intent, 235635465);
          return;
        }
      case 1:
        {
          com.google.android.gms.games.b_2 account = (com.google.android.gms.games.b_2) result;
          owner.signInStarted = false;
          owner.isReady = true;
          owner.signIn(owner.authenticated = account.a);
          return;
        }
      case 2:
        {
          com.google.android.gms.games.f_2 player = (com.google.android.gms.games.f_2) result;
          // Mode 0 skips image work and replies at once with event 1, status 1 and a null third
          // entry field.
          int mode = owner.authMode;
          if (mode != 0) {
            GameNativeActivity activity = owner.nativeHost.activity;
            DispatchHolder iconUpload = new DispatchHolder(this, player, 5, false);
            Uri uri = null;
            switch (mode) {
              case 1:
                uri = player.W() ? player.j() : null;
                break;
              case 2:
                uri = player.O() ? player.i() : null;
                break;
              default:
                iconUpload.uploadGameIcon(null);
                return;
            }

            if (uri != null) {
              String last = ImageCache.lastUri;
              // Reuses the last decoded image when its URI string matches, so a repeated request
              // returns without loading again.
              if (last != null && ImageCache.lastImage != null && last.equals(uri.toString())) {
                iconUpload.uploadGameIcon(ImageCache.lastImage);
                return;
              }
              // The image manager is created once from the activity and kept in a static field for
              // later calls.
              if (Y.a_2.i == null) {
                Y.a_2.i = new Y.a_2(activity);
              }
              Y.a_2 imageManager = Y.a_2.i;
              EventBundleHolder listener = new EventBundleHolder(iconUpload);
              Y.c job = new Y.c(listener, uri);
              Z.r_2.d("ImageManager.loadImage() must be called in the main thread");
              new com.google.android.gms.common.images.a_2(imageManager, job).run();
              return;
            }
            // Reached when the chosen mode's check yields no URI, so the holder is still given
            // null.
            iconUpload.uploadGameIcon(null);
          } else {
            owner.loadStarted = false;
            owner.sendMessage(
                1,
                0,
                1,
                0,
                PlayGamesBridge.buildEntryJson(player.h0(), player.k(), null));
          }
          return;
        }
      default:
        {
          com.google.android.gms.games.b_2 account = (com.google.android.gms.games.b_2) result;
          // Cancels message 0, which CallbackHandler would otherwise handle later by clearing
          // signInStarted and reporting status 3.
          owner.handler.removeMessages(0);
          owner.signInStarted = false;
          owner.signIn(owner.authenticated = account.a);
          return;
        }
    }
  }
}
