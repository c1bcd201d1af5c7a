/*
 * Answers command 1 by turning the message's title and store target into a plain-text share.
 * DispatchHolder picks the store provider from the target type, that provider's web URL becomes
 * the text, and the title becomes the subject.
 */
package app.consent;

import android.annotation.SuppressLint;
import android.content.Intent;

import app.core.DispatchHolder;
import app.support.AppContext;
import com.dorbebex.anative.ANative;

import org.json.JSONObject;

/**
 * Builds a store web link from the same JSON fields InAppBridge command 1 reads and hands it to the system
 * chooser. Nothing is sent back.
 */
public class ShareBridge extends BridgeHandler {

  private static final int SOCIAL_SHARE = 1;

  public ShareBridge(int channelId, ANative host, AppContext helper) {
    super(channelId, host, helper);
  }

  @Override
  public void handleMessage(
      int command, int reqId, int int1, int int2, JSONObject data) {
    // Any other command is ignored.
    switch (command) {
    case SOCIAL_SHARE:
      share(data);
      break;
    }
  }

  @SuppressLint("NewApi")
  private void share(JSONObject data) {
    String title = data.optString("ti");
    // The web URL is used rather than a market URI, so any receiving app gets an ordinary link.
    DispatchHolder link = new DispatchHolder(InAppBridge.linkTarget(data));
    String url = link.provider.getWebUrl(link.info);

    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
    sendIntent.setType("text/plain");
    nativeHost.activity.startActivity(Intent.createChooser(sendIntent, "Share..."));
  }

}
