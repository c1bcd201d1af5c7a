/*
 * Parses a store description from the JSON keys mt, mp, mi and mw and builds a Market for the
 * matching store.
 */
package com.dorbebex.anative.components;

import com.lanrano.markets.Market;
import com.lanrano.markets.MarketInfo;

import org.json.JSONObject;

public class MarketData {

  private static final int STORE_PLAY = 2;
  private static final int STORE_AMAZON = 3;
  private static final int STORE_APPWORLD = 4;

  private final int type;
  private final String packageName;
  private final String marketId;
  private final String marketWebId;

  public MarketData(JSONObject data) {
    type = data.optInt("mt");

    // A missing key stays null here, rather than the empty string that optString alone would
    // return.
    packageName = data.has("mp") ? data.optString("mp") : null;
    marketId = data.has("mi") ? data.optString("mi") : null;
    marketWebId = data.has("mw") ? data.optString("mw") : null;
  }

  /**
   * Maps the store type to a Market id: mt 3 gives 2 and mt 4 gives 10, while mt 2, any other
   * value, or a missing mt (optInt yields 0) gives 1.
   */
  public Market getMarket() {
    int mId;

    switch (type) {
    case STORE_AMAZON:
      mId = 2;
      break;
    case STORE_APPWORLD:
      mId = 10;
      break;
    case STORE_PLAY:
    default:
      mId = 1;
      break;
    }

    return new Market(new MarketInfo(mId, packageName, marketId, marketWebId));
  }

}
