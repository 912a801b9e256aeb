/*
 * Static holder for the application context, set in WZApplication.onCreate; get returns null
 * before that.
 */
package lib.weather.app;

import android.content.*;

public class AppContextHolder {
    private static Context context;

    public static void set(Context context) {
        AppContextHolder.context = context;
    }

    public static Context get() {
        return context;
    }
}
