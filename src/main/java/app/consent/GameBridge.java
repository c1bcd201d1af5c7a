/*
 * Answers native commands on one bridge channel. handleMessage switches on the command code and
 * replies through sendMessage or sendMessageWithData, using the matching R_ code and the caller's
 * reqId so the caller can pair each reply with its request. Dialog choices and permission requests
 * instead hand this bridge and the reqId to listener or target objects.
 */
package app.consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import app.device.DeviceInfo;
import app.support.AppContext;
import com.dorbebex.anative.ANative;

import org.json.JSONObject;

public class GameBridge extends BridgeHandler {

  /**
   * Reply codes are numbered apart from the request codes below, so MISC_ALERT is 2 but its reply
   * R_MISC_ALERT is 3.
   */
  private static final int R_MISC_UPGRADED = 1;
  private static final int R_MISC_ACTIVITY = 2;
  private static final int R_MISC_ALERT = 3;
  private static final int R_MISC_GET_PLATFORM_VARIATION = 4;
  private static final int R_MISC_PLATFORM_HARDWARE = 5;
  private static final int R_MISC_GET_PACKAGE_VERSION = 6;

  private static final int MISC_UPGRADED = 1;
  private static final int MISC_ALERT = 2;
  private static final int MISC_GET_PLATFORM_VARIATION = 3;
  private static final int MISC_PLATFORM_HARDWARE = 4;
  private static final int MISC_TOAST = 5;
  private static final int MISC_GET_PACKAGE_VERSION = 6;
  private static final int MISC_REQUEST_PERMISSION = 7;

  public GameBridge(int channelId, ANative host, AppContext helper) {
    super(channelId, host, helper);
  }

  private Activity getActivity() {
    return nativeHost.activity;
  }

  @Override
  public void handleMessage(
      int command, int reqId, int int1, int int2, JSONObject data) {
    // Command codes without a case here, such as MISC_UPGRADED, get no reply.
    switch (command) {
    case MISC_ALERT:
      alert(reqId, data);
      break;
    case MISC_GET_PLATFORM_VARIATION:
      sendMessage(R_MISC_GET_PLATFORM_VARIATION, reqId, 1, 1, null);
      break;
    case MISC_PLATFORM_HARDWARE:
      // Flags are sent as 1 for true and 2 for false, so a tablet that is not a TV replies with
      // int1 2 and int2 1.
      sendMessage(R_MISC_PLATFORM_HARDWARE, reqId,
          DeviceInfo.isTv ? 1 : 2, DeviceInfo.isTablet ? 1 : 2, null);
      break;
    case MISC_TOAST:
      Toast.makeText(getActivity(), data.optString("t"), Toast.LENGTH_SHORT)
          .show();
      break;
    case MISC_GET_PACKAGE_VERSION:
      getPackageVersion(reqId);
      break;
    case MISC_REQUEST_PERMISSION:
      // Answered as event 20 by the activity's onRequestPermissionsResult.
      nativeHost.pendingRequests.put(reqId, new ReplyTarget(this, reqId));
      getActivity().requestPermissions(new String[] {data.optString("p")}, reqId);
      break;
    }
  }

  /**
   * The positive button is tagged 0 and the negative button 1, so listeners sharing one reqId can
   * tell the choices apart; a cancel goes to its own listener.
   */
  private void alert(final int reqId, JSONObject data) {
    String title = data.optString("t");
    String msg = data.optString("m");
    String okBut = data.optString("o");
    String cancelBut = data.optString("c");
    AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
    b.setTitle(title);
    b.setMessage(msg);

    if (okBut != null) {
      b.setPositiveButton(okBut, new DialogClickListener(this, reqId, 0));
    }

    if (cancelBut != null) {
      b.setNegativeButton(cancelBut, new DialogClickListener(this, reqId, 1));
    }

    b.setOnCancelListener(new CancelListener(this, reqId));

    b.show();
  }

  private void getPackageVersion(int reqId) {
    JSONObject d = new JSONObject();

    // A failed lookup leaves "v" out, but the reply below is still sent, so the caller always gets
    // an answer.
    try {
      d.putOpt("v", getActivity().getPackageManager()
          .getPackageInfo(getActivity().getPackageName(), 0).versionName);
    } catch (Exception e) {
    }

    sendMessageWithData(R_MISC_GET_PACKAGE_VERSION, reqId, d);
  }

}
