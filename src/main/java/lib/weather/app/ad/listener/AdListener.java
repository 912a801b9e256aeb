/*
 * Callbacks for an ad request. isActive lets InsertAdManager drop load results for a listener that
 * is gone, and overriding onAdLoad is optional.
 */
package lib.weather.app.ad.listener;

import android.view.*;

public abstract class AdListener {
    public void onAdLoad(String code) {
    }

    public abstract void onAdClose();

    public abstract boolean isActive();

    public abstract void onAdError(int code, String message);

    public abstract void onAdShow(View view);
}
