/*
 * Sends an infrared code when a view is clicked and can also pace full-screen interstitial ads by
 * click count and time. A click vibrates if the "Vibration" preference allows, parses the
 * comma-separated frame string into an int pattern and transmits it at the stored frequency.
 * Without an emitter, or when transmitting throws, it opens DontHaveIr. With the ad flag set, each
 * click first bumps a stored counter. Every Nth click calls showAds, which shows a ready ad once
 * "lastAdsTime" has passed, or else loads one and shows it on arrival through needShowAds.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewOnClickListener implements View.OnClickListener {

    private InterstitialAd mInterstitialAd;
    private int mFrequancy;
    private String mMainFrame;
    private Activity mActivity;
    private View mView;
    private ConsumerIrManager mIrManager;
    private int[] mPattern;
    /**
     * Milliseconds added to the current time when an ad shows; 60000 keeps the next ad at least a
     * minute away.
     */
    public static long adsInterval=60000;
    /**
     * Set when showAds finds no loaded ad, so the load callback shows the ad as soon as it arrives
     * and then clears the flag.
     */
    public boolean needShowAds=false;
    /**
     * Only the five-argument constructor sets this, and onClick uses it to decide whether to count
     * clicks for ads.
     */
    private boolean mAdmob=false;

    NewOnClickListener(Activity activity, int frequancy, String mainFrame, View view){
        mActivity = activity;
        mFrequancy = frequancy;
        mMainFrame = mainFrame;
        mView = view;
    }

    NewOnClickListener(Activity activity, int frequancy, String mainFrame, View view,boolean mAdmob){
        mActivity = activity;
        mFrequancy = frequancy;
        mMainFrame = mainFrame;
        mView = view;
        this.mAdmob=mAdmob;
    }

    @Override
    public void onClick(View view) {
        // checkForAds runs first, so the click counter is stored even if parsing in Action throws.
        if(mAdmob){
            checkForAds();
            Action();
        }else {
            Action();
        }
    }


    /**
     * Vibrates for 20 ms, then transmits. Parsing happens outside the try, so a non-numeric item
     * throws NumberFormatException to the caller instead of opening DontHaveIr.
     */
    void  Action(){
        Vibrator mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);

        Boolean isVibrationOn = mActivity.getSharedPreferences("Vibration", Context.MODE_PRIVATE).getBoolean("checkbox", true);
        if (isVibrationOn && mVibrator != null &&  mVibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                mVibrator.vibrate(20);
            }
        }

        // Overwrites mMainFrame with the spaceless form; for example, "1, 2,3" becomes "1,2,3" and
        // yields the pattern {1,2,3}.
        mMainFrame = mMainFrame.replace(" ", "");
        List<String> items = new ArrayList<>(Arrays.asList(mMainFrame.split(",")));
        mPattern = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            mPattern[i] = Integer.parseInt(items.get(i));
        }
        try {
            // A null service or a missing emitter leads to DontHaveIr, and exceptions from
            // transmit are caught and lead there too.
            if (mIrManager != null && mIrManager.hasIrEmitter()) {
                mIrManager.transmit(mFrequancy, mPattern);
            } else {
                goToNext();
                Log.v("Remote", "frequency: " + mFrequancy);
                Log.v("Remote", "pattern: " + Arrays.toString(mPattern));
            }
        } catch (Exception e) {
            goToNext();
        }
    }

    /**
     * Works like Action but vibrates for 100 ms without a hasVibrator check and gets the IR
     * service inside the try. Afterwards it reveals the working and notworking views in mView,
     * even when DontHaveIr was started.
     */
    public void action() {

        Vibrator mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        Boolean isVibrationOn = mActivity.getSharedPreferences("Vibration", Context.MODE_PRIVATE).getBoolean("checkbox", true);
        if (isVibrationOn && mVibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                mVibrator.vibrate(100);
            }
        }


        mMainFrame = mMainFrame.replace(" ", "");
        List<String> items = new ArrayList<>(Arrays.asList(mMainFrame.split(",")));
        mPattern = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            mPattern[i] = Integer.parseInt(items.get(i));
        }


        try {
            mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
            if (mIrManager != null && mIrManager.hasIrEmitter()) {
                mIrManager.transmit(mFrequancy, mPattern);
            } else {
                Log.v("Remote", "frequency: " + mFrequancy);
                Log.v("Remote", "pattern: " + Arrays.toString(mPattern));
                goToNext();
            }
        } catch (Exception e) {
            goToNext();

        }
        mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);

    }

        private void goToNext() {
            Intent mIntent = new Intent(mActivity, DontHaveIr.class);
            mActivity.startActivity(mIntent);
        }


    /**
     * Loading is asynchronous and the result comes back through the callback. A loaded ad is kept
     * until shown, and a failed load clears the reference so the next showAds tries loading again.
     */
    public void  loadInterstitial(){

                InterstitialAd.load(mActivity,mActivity.getString(R.string.google_Interstitial_id), new AdRequest.Builder().build(),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                Log.v(">>>checkAdload", ">>>>>>>>>>>loaded");
                                mInterstitialAd = interstitialAd;
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Dropping the shown ad makes the next showAds load a new
                                        // one instead of reusing it.
                                        mInterstitialAd = null;
                                    }
                                });
                                // Covers a showAds call that arrived before the ad loaded; the ad
                                // is shown now and the next allowed time is pushed forward.
                                if (needShowAds) {
                                    needShowAds = false;
                                    mInterstitialAd.show(mActivity);
                                    AppPreferences.getInstance(mActivity)
                                            .saveData("lastAdsTime", (System.currentTimeMillis() + adsInterval));
                                }
                            }

                            @Override
                            public void onAdFailedToLoad( LoadAdError loadAdError) {
                                mInterstitialAd = null;
                            }
                        });
            }


    /**
     * Does nothing before the stored time. For example, after a show at time T the value is
     * T+60000, so a call at T+30000 is ignored.
     */
    public void showAds(){

        // "lastAdsTime" holds the earliest time the next ad may be shown
        if (System.currentTimeMillis() >= AppPreferences.getInstance(mActivity).getLong("lastAdsTime")) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(mActivity);
                AppPreferences.getInstance(mActivity).saveData("lastAdsTime", (System.currentTimeMillis() + adsInterval));
            } else {
                needShowAds = true;

                loadInterstitial();
            }
        }
    }

    /**
     * The counter defaults to 0 and the interval to 5 when unset. With 5, counts 1 to 4 leave
     * remainders 1 to 4, and count 5 leaves 0 and calls showAds. The count is saved before the
     * check, so it persists across listener instances.
     */
    public void checkForAds(){
        int count = AppPreferences.getInstance(mActivity).getInt("buttonClicksCount", 0);
        int clicksInterval = AppPreferences.getInstance(mActivity).getInt("clicksAdsInterval", 5);

        count++;
        AppPreferences.getInstance(mActivity).saveData("buttonClicksCount", count);
        int i = count % clicksInterval;
        Log.v("value=i(percentage)", ">>>" + i);
        if (i == 0 ){
            showAds();
        }
    }


}
