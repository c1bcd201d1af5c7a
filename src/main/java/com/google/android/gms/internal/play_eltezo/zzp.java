/*
 * Unchecked exception that carries only a message.
 */
package com.google.android.gms.internal.play_eltezo;

public final class zzp extends RuntimeException {
    public zzp(String message) {
        super(message);
    }
}
