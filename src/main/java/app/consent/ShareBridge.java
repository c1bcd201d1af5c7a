package app.consent;

import android.annotation.SuppressLint;
import android.content.Intent;

import app.core.DispatchHolder;
import app.support.AppContext;
import core.DispatchTarget;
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
    switch (command) {
    case SOCIAL_SHARE:
      share(data);
      break;
    }
  }

  @SuppressLint("NewApi")
  private void share(JSONObject data) {
    // A missing ti gives an empty subject.
    String title = data.optString("ti");
    // mt maps to the dispatch type as in InAppBridge command 1: 3 to 2, 4 to 10, 7 to 9, else 1.
    int mt = data.optInt("mt");
    DispatchHolder link = new DispatchHolder(new DispatchTarget(mt == 3 ? 2 : mt == 4 ? 10 : mt == 7 ? 9 : 1,
        data.has("mp") ? data.optString("mp") : null, data.has("mi") ? data.optString("mi") : null,
        data.has("mw") ? data.optString("mw") : null));
    String url = link.provider.getWebUrl(link.info);

    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
    sendIntent.setType("text/plain");
    nativeHost.activity.startActivity(Intent.createChooser(sendIntent, "Share..."));
  }

}
