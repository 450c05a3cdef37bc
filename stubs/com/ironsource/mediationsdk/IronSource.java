// Stand-in for the IronSource mediation SDK: no ad is ever served; loads report their failure to
// the listener set for them, and no interstitial is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    public enum AD_UNIT { BANNER }

    private static InterstitialListener interstitialListener;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    /** Kept for the following loadInterstitial calls. */
    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        if (interstitialListener != null) {
            // The failure is reported at once on the caller's thread, while IronSource reports
            // load results later.
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("no interstitial: ads are not served here"));
        }
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner.getBannerListener() != null) {
            banner.getBannerListener().onBannerAdLoadFailed(
                    new IronSourceError("no " + banner.getSize() + " banner: ads are not served here"));
        }
    }
}
