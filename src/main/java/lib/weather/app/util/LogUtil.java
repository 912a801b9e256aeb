/*
 * Debug logging shortcut that forwards to android.util.Log.d.
 */
package lib.weather.app.util;

import android.util.*;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
