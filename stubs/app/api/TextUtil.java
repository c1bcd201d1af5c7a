/* Stand-in for the Play services string helper. */
package app.api;

public final class TextUtil {
    public static String appendNumber(int number, String prefix) {
        return prefix + number;
    }
}
