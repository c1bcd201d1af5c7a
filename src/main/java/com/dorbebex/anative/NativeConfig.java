/*
 * Holds ad lists and the in-app id that Store passes to InAppManager.init; the fields are set
 * once.
 */
package com.dorbebex.anative;

import com.lanrano.ads.AdsInfo;

public class NativeConfig {

  public final AdsInfo[] ads;
  public final AdsInfo[] intAds;
  public final String inAppId;

  public NativeConfig(AdsInfo[] ads, AdsInfo[] intAds, String inAppId) {
    this.ads = ads;
    this.intAds = intAds;
    this.inAppId = inAppId;
  }

}
