// Stand-in for Google Mobile Ads: interstitials never load; load reports the failure at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // This stub fails at once inside load; the real SDK answers asynchronously and can
        // succeed.
        callback.onAdFailedToLoad(new LoadAdError("no ad for " + adUnitId + ": ads are not served here"));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
