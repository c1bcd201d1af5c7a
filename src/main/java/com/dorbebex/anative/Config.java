/*
 * Build constants; VARIANT_STORE selects the billing backend in Store.initManager.
 */
package com.dorbebex.anative;

public class Config {

  public static final int VARIANT_STORE = 1;

  public static final int VARIANT_GAMES = 1;

}
