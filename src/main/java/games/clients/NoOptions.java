/*
 * Acts as an options value with no content, with one shared instance. Equality and hashing use
 * only constants, so every instance compares equal and hashes alike.
 */
package games.clients;

import common.Checks;

import java.util.Arrays;

public final class NoOptions implements com.google.android.gms.common.api.b_2 {
    public static final NoOptions instance = new NoOptions();

    @Override
    public final int hashCode() {
        // The array holds nine fixed values, so every call returns the same hash.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof NoOptions)) {
            return false;
        }
        return Checks.equal(null, null) && Checks.equal(null, null) && Checks.equal(null, null) && Checks.equal(null, null) && Checks.equal(null, null);
    }
}
