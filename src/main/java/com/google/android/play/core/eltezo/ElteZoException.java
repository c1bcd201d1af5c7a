/*
 * ApiException whose Status carries the error code and a message built from the ErrorMessages
 * lookup.
 */
package com.google.android.play.core.eltezo;

import errors.ErrorMessages;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

public final class ElteZoException extends ApiException {
    public ElteZoException(int errorCode) {
        super(new Status(errorCode, formatMessage(errorCode), null, null));
        // The super call must come first, so the Status is already built when a zero code is
        // rejected.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String formatMessage(int errorCode) {
        Locale locale = Locale.getDefault();
        String message = (String) ErrorMessages.messages.get(errorCode);
        // A code with no entry gives an empty detail, for example code 5 formats as "ElteZo
        // Error(5): ".
        return String.format(locale, "ElteZo Error(%d): %s", errorCode, message == null ? "" : message);
    }
}
