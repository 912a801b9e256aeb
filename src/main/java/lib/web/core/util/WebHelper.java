/*
 * Turns on cookie acceptance in the shared CookieManager, which applies to every WebView in the
 * app.
 */
package lib.web.core.util;

import android.webkit.*;

public class WebHelper {
    public static void prepare(String url) {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
