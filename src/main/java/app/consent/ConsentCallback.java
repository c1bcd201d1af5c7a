/*
 * Finishes a consent form step and reports the result to Unity. The kind field decides what target
 * holds. With kind 0 it is a ConsentListener from a privacy-options request, and the result goes
 * out on sub-command 7 with that listener's request id. With any other kind it is a
 * ConsentController, and the result goes out on sub-command 6 with request id 0. In that case the
 * controller is then advanced and its held-back ad shows are released through flushPending.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.Q0_2;
import com.google.android.ump.ConsentInformation;

import consentform.FormError;

public final class ConsentCallback {
    public final int kind;
    public final Object target;

    public ConsentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onResult(FormError error) {
        switch (kind) {
            case 0: {
                ConsentListener cl = (ConsentListener) target;
                // A form error replies a1 2, a2 3. Success replies a1 1, a2 1 and then advances
                // the owning controller.
                if (error != null) {
                    cl.owner.sendMessage(7, cl.requestId, 2, 3, null);
                } else {
                    cl.owner.sendMessage(7, cl.requestId, 1, 1, null);
                    cl.owner.advance(true, false, true);
                }
                break;
            }
            default: {
                ConsentController cc = (ConsentController) target;
                // Clearing queryStarted lets a later gatherConsent call start again.
                cc.queryStarted = false;
                if (error != null) {
                    // On error, event 6 carries -1, and advance is called with permanent true, so
                    // the controller's wasHidden flag is left unchanged.
                    cc.sendEvent(6, 0, -1);
                    cc.advance(false, true, false);
                    ConsentController.flushPending(cc);
                } else {
                    cc.gathering = false;
                    Q0_2 info = cc.consentInfo;
                    boolean initialized;
                    synchronized (info.c) {
                        initialized = info.e;
                    }
                    // Until the initialized value has been set under its lock, the status counts
                    // as UNKNOWN. After that it is parsed with valueOf from the stored string,
                    // whose default is "UNKNOWN".
                    ConsentInformation.PrivacyOptionsRequirementStatus status = !initialized
                            ? ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN
                            : ConsentInformation.PrivacyOptionsRequirementStatus.valueOf(
                                    info.a.b.getString("privacy_options_requirement_status", "UNKNOWN"));
                    // Both branches advance and flush the same way, and only the reply differs.
                    // NOT_REQUIRED sends a1 2, and any other status sends a1 1, a2 1.
                    if (status == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
                        cc.sendEvent(6, 0, 2);
                        cc.advance(true, false, false);
                        ConsentController.flushPending(cc);
                    } else {
                        cc.sendMessage(6, 0, 1, 1, null);
                        cc.advance(true, false, false);
                        ConsentController.flushPending(cc);
                    }
                }
                break;
            }
        }
    }
}
