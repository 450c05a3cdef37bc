// Stand-in for the AppLovin MAX SDK: an interstitial that is never ready; loadAd reports a failure.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, new MaxError("no ad for " + adUnitId + ": ads are not served here"));
        }
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Empty; the SDK shows a loaded ad.
     */
    public void showAd() {
    }
}
