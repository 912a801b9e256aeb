/*
 * Opens a URL with ACTION_VIEW from the application context, which needs FLAG_ACTIVITY_NEW_TASK;
 * null or empty URLs are ignored.
 */
package lib.weather.app.router;

import android.content.*;
import android.net.*;
import android.text.*;

import lib.weather.app.*;

public class JumpRouter {
    public static void jump(String url) {
        if (!TextUtils.isEmpty(url)) {
            AppContextHolder.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
