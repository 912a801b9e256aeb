// Stand-in for the Kuaishou ad SDK (an ad service, not rebuilt): a blank content page, and a
// placeholder dialog for an interstitial, loaded later.
package com.kwad.sdk.api;

import android.app.*;
import android.content.*;
import android.os.*;
import android.support.v4.app.Fragment;
import android.view.*;

public class KsAdSDK {
    public static KsAdSDK getLoadManager() {
        return new KsAdSDK();
    }

    public KsAdSDK loadContentPage(KsScene scene) {
        return this;
    }

    public Fragment getFragment() {
        return new Fragment();
    }

    public InterstitialAd loadInterstitialAd(KsScene scene, Runnable onLoad) {
        new Handler(Looper.getMainLooper()).post(onLoad);
        return new InterstitialAd();
    }

    public static class InterstitialAd {
        public View showInterstitialAd(Activity activity, DialogInterface.OnDismissListener onClose) {
            return new AlertDialog.Builder(activity).setMessage("广告").setPositiveButton("关闭", null)
                    .setOnDismissListener(onClose).show().getWindow().getDecorView();
        }
    }
}
