/*
 * Builds Samsung store URLs, a web link from marketWebId and a deep link from marketId, and treats
 * the store as available when its package is installed.
 */
package com.lanrano.markets;

import android.content.Context;

class SamsungApps extends Base {

  @Override
  public String getWebUrl(MarketInfo appInfo) {
    return "http://apps.samsung.com/earth/topApps/topAppsDetail.as?productId=" +
           appInfo.marketWebId;
  }

  @Override
  public String getMarketUrl(MarketInfo appInfo) {
    return "samsungapps://ProductDetail/" + appInfo.marketId;
  }

  @Override
  protected boolean isMarketAvailable(Context ctx) {
    return packageExists(ctx, getMarketPackage(ctx));
  }

  @Override
  public String getMarketPackage(Context ctx) {
    return "com.sec.android.app.samsungapps";
  }

}
