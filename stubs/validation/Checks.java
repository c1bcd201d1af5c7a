/* Stand-in for Play services' argument checks: rejects a null or empty string. */
package validation;

public final class Checks {
    public static void checkNotEmpty(String value, Object message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
