/*
 * Shows a second grid of brand-prefixed device entries plus Saved Remote and Privacy Policy
 * entries. onCreate sets the AppLovin mediation provider and starts its SDK, reads the haveIR flag
 * from preferences, and then calls AdsIntersitial to create an ApplovinMax helper and its
 * interstitial before the grid is built, so the helper exists before any tap. A tap gets the
 * entry's target class and a device word taken from its label, then hands both, with the brand
 * string, to ApplovinMaxShowInterstitial; this activity never starts the target itself. Back
 * presses always send the task to the background and finish only on the second press.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.ArrayList;

/**
 * Brand model picker: every brand entry opens LocalPowerActivity through an interstitial ad,
 * passing the brand and, as the device, the last word of the label.
 */
public class ModelsDevice extends AppCompatActivity {
    ArrayList<Word> listItem = new ArrayList<Word>();
    Intent intent;
    /**
     * Comes from getBoolean with a primitive default, so once onCreate has run it is never null
     * when unboxed in the checks below.
     */
    Boolean haveIR;
    Boolean checkError = false;
    ApplovinMax applovinMax;
    /**
     * Taken from the "Ads" preferences in AdsIntersitial; 0 when nothing is stored.
     */
    int adNumber = 1;
    int restoredText;
    int random = 2;
    private boolean isFirstBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The mediation provider is set before initializeSdk so the SDK starts with it.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // nothing to do once the SDK is ready
            }
        });

        SharedPreferences settings = getSharedPreferences("IrC", MODE_PRIVATE);

        // Defaults to false when the key has never been written to the "IrC" preferences.
        haveIR = settings.getBoolean("nmmber", false);


        // Must run after haveIR is assigned, because AdsIntersitial branches on it, and before the
        // click listener can fire, because the listener uses applovinMax.
        AdsIntersitial();

        listItem.add(new Word(getString(R.string.brand) + " TV", R.drawable.ic_tv, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " DVDPlayers", R.drawable.ic_dvd, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " SoundBar", R.drawable.soundbar, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " BluRayPlayers", R.drawable.blueray, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " HomeTheater", R.drawable.hometheater, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " AVReceivers", R.drawable.avreciver, LocalPowerActivity.class));
        // These two entries go through the same click path; "Saved Remote" gives the device word
        // "Remote" and "Privacy Policy" gives "Policy".
        listItem.add(new Word("Saved Remote", R.drawable.save, FragmentLoadTempleteActivity.class));
        listItem.add(new Word("Privacy Policy", R.drawable.ic_data_usage_black_24dp, Privacy.class));

        WordAdapter mWordAdapter = new WordAdapter(this, listItem, R.layout.grade_dvd);
        GridView mGridView = findViewById(R.id.gridview);


        mGridView.setAdapter(mWordAdapter);
        mWordAdapter.notifyDataSetChanged();


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Set to true before every show call, so it is always true when passed on.
                checkError = true;
                Class<?> screen = listItem.get(position).retrieveClassName();
                String mButtonName = listItem.get(position).getmText();
                // Splits on a single space; a label with no space gives a one-element array whose
                // only element becomes the device.
                String[] parts = mButtonName.split(" ");
                String brand = getString(R.string.brand);
                // Takes the last space-separated word: a label of the brand followed by " TV"
                // gives the device "TV".
                String device = parts[parts.length - 1];

                // Both branches make the same call with the same arguments; haveIR only decides
                // whether a log line follows.
                if (haveIR) {
                    applovinMax.ApplovinMaxShowInterstitial(screen, checkError, brand, device);
                    Log.v(">>>>", "AdMob Done");
                } else {
                    applovinMax.ApplovinMaxShowInterstitial(screen, checkError, brand, device);
                }

            }

        });


    }

    /**
     * Reads the stored ad number, then creates the ApplovinMax helper for this activity and asks
     * it to create its interstitial.
     */
    public void AdsIntersitial() {

        findViewById(R.id.getView);

        SharedPreferences settings = getSharedPreferences("Ads", MODE_PRIVATE);
        restoredText = settings.getInt("nmmber", 0);

        // A stored nonzero value is read again with default 1, which returns that same stored
        // value, so adNumber ends up as the stored number, or 0 when absent.
        if (restoredText != 0) {
            restoredText = settings.getInt("nmmber", 1);
        }
        adNumber = restoredText;

        // Both branches build the helper the same way; haveIR only adds a debug log.
        if (haveIR) {

            applovinMax = new ApplovinMax(ModelsDevice.this);

            applovinMax.ApplovinMaxCreateInterstitial(this);
            Log.d(">>>>", "AdMob Ad Created");


        } else {
            applovinMax = new ApplovinMax(ModelsDevice.this);

            applovinMax.ApplovinMaxCreateInterstitial(this);
        }


    }

    @Override
    public void onBackPressed() {
        // Runs on every press: the first press only sends the task to the background and sets the
        // flag, and a later press also finishes the activity.
        moveTaskToBack(true);
        if (isFirstBackPressed) {
            this.finish();
        } else {
            isFirstBackPressed = true;
        }

    }
}
