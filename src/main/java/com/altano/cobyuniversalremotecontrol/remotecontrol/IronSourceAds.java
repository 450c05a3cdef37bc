/*
 * Wraps IronSource interstitial and banner ads and starts Google Mobile Ads for one activity. The
 * constructor initializes Google Mobile Ads. createIronsourceIntersitialads loads an interstitial
 * and registers the listener whose close callback starts the screen held in mIntent. The show
 * methods set mIntent first, then show the ad if one is ready or otherwise start the screen at
 * once, so createIronsourceIntersitialads must run beforehand for a closed ad to lead anywhere.
 * createIronsourceBannerads initializes the banner unit and places a large banner in the
 * activity's ad container.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceAds {

    /**
     * The next screen to open; each show method sets it, and it is started when an interstitial
     * closes.
     */
    private Intent mIntent;
    String mDevice;
    String mModel;
    Class mClass;
    Context mContext;
    Activity mActivity;
    FrameLayout mBannerParentLayout;
    IronSourceBannerLayout mIronSourceBannerLayout;
    private Boolean mCheckError = false;

    /**
     * The context starts activities and shows dialogs; the activity hosts the banner and must also
     * be a LifecycleOwner for showIronsourceIntersitialads.
     */
    public IronSourceAds(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
        Log.v(">>>>IronSourceAds", ">>>>>check IronSourceAds");
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.v(">>>>>Admob Init", "Initialized");
            }
        });
    }

    public void createIronsourceIntersitialads() {
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.v(">>>>>IronSource", "Ready");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.v(">>>>>IronSource", "Failed");
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.v(">>>>>IronSource", "Opened");
            }

            // Continues to the screen chosen by the last show call, carrying the extras that call
            // set.
            @Override
            public void onInterstitialAdClosed() {
                mContext.startActivity(mIntent);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
    }

    /**
     * Builds the target intent with the model and device extras before choosing a path, so the ad
     * path and the direct path reach the same screen.
     */
    public void showIronsourceIntersitialads(Class mClass, Boolean isInfo, String model, String device) {

        this.mClass = mClass;
        mDevice = device;
        mModel = model;
        mIntent = new Intent(mContext, mClass);
        mIntent.putExtra("STRING_I_NEED", mModel);
        mIntent.putExtra("STRING_I_NEED_FOR_DEVICES", mDevice);
        if (IronSource.isInterstitialReady()) {
            Log.v(">>>>>IronSource", "Ready");
            IronSource.showInterstitial();
        } else {
            // With no ad ready, the next screen starts immediately, and an indeterminate progress
            // dialog is shown over this one.
            mContext.startActivity(mIntent);
            final ProgressDialog progressDialog = ProgressDialog.show(mContext,
                    "",
                    "Setting Up Your Remote...",
                    true);
            // The dialog stays on this screen, so it is dismissed when the screen is destroyed.
            ((LifecycleOwner) mActivity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        progressDialog.dismiss();
                    }
                }
            });
        }

    }

    /**
     * Makes the same choice as above, with MainActivity as the target and without extras or a
     * progress dialog.
     */
    public void showIronsourceIntersitialadsDont() {

        mIntent = new Intent(mContext, MainActivity.class);
        if (IronSource.isInterstitialReady()) {
            Log.v(">>>>>IronSource", "Ready2");
            IronSource.showInterstitial();
        } else {
            mContext.startActivity(mIntent);

        }

    }


    public void createIronsourceBannerads() {
        // Initializes IronSource with the app key string resource for the banner unit before any
        // banner is created.
        IronSource.init(mActivity, mActivity.getString(R.string.ironsource_appkey), IronSource.AD_UNIT.BANNER);
        final FrameLayout bannerContainer = mActivity.findViewById(R.id.ad_container);
        IronSourceBannerLayout banner = IronSource.createBanner(mActivity, ISBannerSize.LARGE);
        // Inserted at index 0, at full width and wrapped height, so the banner sits first in
        // ad_container.
        bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {}

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                Log.v(">>>>>IronSource", "Error");
                // Posts the removal to the UI thread, where view changes must happen, and clears
                // the whole container, not just the banner.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.removeAllViews();

                    }
                });
            }

            @Override
            public void onBannerAdClicked() {

            }

            @Override
            public void onBannerAdScreenPresented() {

            }

            @Override
            public void onBannerAdScreenDismissed() {

            }

            @Override
            public void onBannerAdLeftApplication() {

            }
        });
        IronSource.loadBanner(banner);
        // Logged after the load request, whatever its outcome.
        Log.v(">>>>>IronSource", "Banner Loaded");
    }

}
