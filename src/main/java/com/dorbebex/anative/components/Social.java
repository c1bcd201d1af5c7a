package com.dorbebex.anative.components;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.dorbebex.anative.ANative;
import com.dorbebex.anative.NativeConfig;

import org.json.JSONObject;

/**
 * Builds a store web link from the same JSON fields MarketData reads and hands it to the system
 * chooser. Nothing is sent back.
 */
public class Social extends BaseComp {

  private static final int SOCIAL_SHARE = 1;

  public Social(int compId, ANative aNative, NativeConfig conf) {
    super(compId, aNative, conf);
  }

  @Override
  public void handleCommand(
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
    MarketData md = new MarketData(data);
    String url = md.getMarket().getWebUrl();

    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
    sendIntent.setType("text/plain");
    getActivity().startActivity(Intent.createChooser(sendIntent, "Share..."));
  }

}
