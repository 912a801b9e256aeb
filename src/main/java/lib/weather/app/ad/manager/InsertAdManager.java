/*
 * Loads and shows interstitial ads from the SDK, keyed by the insert_screen code in the config.
 * load stores the loaded ad in AdPreloadManager under that code and remembers the listener. show
 * later fetches the ad by code, so show needs a prior load for the same code.
 */
package lib.weather.app.ad.manager;

import android.app.*;
import android.content.*;

import com.kwad.sdk.api.*;

import lib.weather.app.ad.listener.*;
import lib.weather.app.config.manager.*;
import lib.weather.app.util.*;

import lombok.*;

public class InsertAdManager {
    @Getter
    private static final InsertAdManager instance = new InsertAdManager();
    private AdListener listener;

    public void load(Activity activity, final AdListener listener) {
        this.listener = listener;
        final String code = AppConfigManager.getInstance().getConfig().getKs_ad_config().getInsert_screen();
        // A non-numeric code parses to 0.
        AdPreloadManager.getInstance().put(code, KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(NumberUtil.parseLong(code)).build(), new Runnable() {
            @Override
            public void run() {
                // A later load or destroy replaces the stored listener, so only the most recent,
                // still active listener hears onAdLoad.
                if (listener == InsertAdManager.this.listener && listener.isActive()) {
                    listener.onAdLoad(code);
                }
            }
        }));
    }

    public void show(Activity activity, String position, final AdListener listener, String code) {
        KsAdSDK.InterstitialAd ad = (KsAdSDK.InterstitialAd) AdPreloadManager.getInstance().get(code);
        // onAdShow receives the view returned by the SDK, and dismissing the dialog reports
        // onAdClose.
        listener.onAdShow(ad.showInterstitialAd(activity, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onAdClose();
            }
        }));
    }

    public void destroy() {
        this.listener = null;
    }
}
