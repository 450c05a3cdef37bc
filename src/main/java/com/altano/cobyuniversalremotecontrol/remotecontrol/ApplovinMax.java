package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Wraps an AppLovin MAX interstitial. The next screen opens either when the interstitial is
 * hidden or right away if none is ready.
 */
public class ApplovinMax {

    private Activity mActivity;
    private MaxInterstitialAd interstitialAd;
    private Intent mIntent;

    public ApplovinMax(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Must run before ApplovinMaxShowInterstitial for an ad to show; until then interstitialAd is
     * null and the screen opens directly.
     */
    public void ApplovinMaxCreateInterstitial(Activity activity) {
        interstitialAd = new MaxInterstitialAd(activity.getString(R.string.applovin_interstitial_id), activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.v(">>>>>ApplovinMax", "Loaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // mIntent is the one set by the last show call.
                if (mIntent != null) {
                    mActivity.startActivity(mIntent);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Only logged; with no ad ready, each later show call opens the screen at once.
                Log.v(">>>>>ApplovinMax", "Failed");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
        interstitialAd.loadAd();
    }

    public void ApplovinMaxShowInterstitial(Class<?> screen, Boolean checkError, String brand, String device) {
        // The intent is built before the ad is shown so that onAdHidden can open it.
        mIntent = new Intent(mActivity, screen);
        // These extra keys are the ones FragmentMyActivity and SendDeviceModelName read for brand
        // and device.
        mIntent.putExtra("STRING_I_NEED", brand);
        mIntent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
        // An ad that is still loading or has failed never delays the user: the screen opens at
        // once instead.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            mActivity.startActivity(mIntent);
        }
    }
}
