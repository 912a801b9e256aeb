/*
 * Lenient number parsing: parseInt("12x", 5) gives 5, and null also falls back, since the JDK
 * parse methods throw NumberFormatException for it. parseLong falls back to 0.
 */
package lib.weather.app.util;

public class NumberUtil {
    public static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
