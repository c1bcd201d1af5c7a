/*
 * Base for native components. It keeps the component id, host and config, and tracks whether the
 * activity is resumed. Every outgoing message goes through the host, tagged with this component's
 * id. Subclasses implement handleCommand, and an override of onResume or onPause that skips super
 * stops isLive from updating.
 */
package com.dorbebex.anative.components;

import android.annotation.TargetApi;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.GoogleApiClient;
import com.dorbebex.anative.ANative;
import com.dorbebex.anative.NativeConfig;
import com.dorbebex.anative.aNativeActivity;

import org.json.JSONObject;

public abstract class BaseComp {

  protected static final int OK = 1;
  protected static final int ERROR = 2;

  private final int compId;
  private final ANative aNative;
  private final NativeConfig conf;

  /**
   * False until the first onResume, then true only between onResume and onPause.
   */
  private boolean isLive;

  public BaseComp(int compId, ANative aNative, NativeConfig conf) {
    this.compId = compId;
    this.aNative = aNative;
    this.conf = conf;
  }

  public NativeConfig getConfig() {
    return conf;
  }

  public void onResume() {
    isLive = true;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent it) {
  }

  public void onPause() {
    isLive = false;
  }

  public void onDestroy() {
  }

  public abstract void handleCommand(
      int command, int reqId, int int1, int int2, JSONObject data);

  public boolean isLive() {
    return isLive;
  }

  public aNativeActivity getActivity() {
    return aNative.getActivity();
  }

  public GoogleApiClient getAC() {
    return getActivity().getApiClient();
  }

  public void send(int command, int reqId, int int1, int int2, JSONObject data) {
    // The compId tag lets the host route the message to the right component.
    aNative.send(compId, command, reqId, int1, int2, data);
  }

  /**
   * The shorter overloads fill any unset integer with 0 and the data with null.
   */
  public void send(int command, int reqId, JSONObject data) {
    send(command, reqId, 0, 0, data);
  }

  public void send(int command, int reqId) {
    send(command, reqId, 0, 0, null);
  }

  public void send(int command, int reqId, int int1) {
    send(command, reqId, int1, 0, null);
  }

  /**
   * The Base64 helpers use DEFAULT flags, which insert line breaks into long encoded output.
   */
  @TargetApi(8)
  protected String b64(byte[] data) {
    return Base64.encodeToString(data, Base64.DEFAULT);
  }

  @TargetApi(8)
  protected byte[] s64(String data) {
    return Base64.decode(data, Base64.DEFAULT);
  }

}
