package com.dorbebex.anative.components;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.lanrano.helper.ScreenInfo;
import com.dorbebex.anative.ANative;
import com.dorbebex.anative.NativeConfig;

import org.json.JSONObject;

/**
 * Replies echo reqId so the caller can match them. Unknown commands are ignored with no reply.
 */
public class Misc extends BaseComp {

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

  public Misc(int compId, ANative aNative, NativeConfig conf) {
    super(compId, aNative, conf);
  }

  @Override
  public void handleCommand(
      int command, int reqId, int int1, int int2, JSONObject data) {
    switch (command) {
    case MISC_ALERT:
      alert(reqId, data);
      break;
    case MISC_GET_PLATFORM_VARIATION:
      // Always answers 1, 1, whatever the device.
      send(R_MISC_GET_PLATFORM_VARIATION, reqId, 1, 1, null);
      break;
    case MISC_PLATFORM_HARDWARE:
      // Flags use 1 for true and 2 for false. For example, a tablet that is not a TV replies
      // int1=2, int2=1.
      send(R_MISC_PLATFORM_HARDWARE, reqId,
          ScreenInfo.isTV() ? 1 : 2, ScreenInfo.isTablet() ? 1 : 2, null);
      break;
    case MISC_TOAST:
      // A toast sends nothing back.
      Toast.makeText(getActivity(), data.optString("t"), Toast.LENGTH_SHORT)
          .show();
      break;
    case MISC_GET_PACKAGE_VERSION:
      getPackageVersion(reqId);
      break;
    }
  }

  /**
   * The OK button reports 1. The cancel button or a cancel by back key reports 2. The reply reuses
   * reqId.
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
      b.setPositiveButton(okBut, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          send(R_MISC_ALERT, reqId, 1);
        }
      });
    }

    if (cancelBut != null) {
      b.setNegativeButton(cancelBut, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          send(R_MISC_ALERT, reqId, 2);
        }
      });
    }

    // A cancel reports the same 2 as the cancel button, so a dialog dismissed this way still gets
    // an answer.
    b.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        send(R_MISC_ALERT, reqId, 2);
      }
    });

    b.show();
  }

  private void getPackageVersion(int reqId) {
    JSONObject d = new JSONObject();

    // On any failure, or a null versionName, v is left out and an empty object is still sent.
    try {
      d.putOpt("v", getActivity().getPackageManager()
          .getPackageInfo(getActivity().getPackageName(), 0).versionName);
    } catch (Exception e) {
    }

    send(R_MISC_GET_PACKAGE_VERSION, reqId, d);
  }

}
