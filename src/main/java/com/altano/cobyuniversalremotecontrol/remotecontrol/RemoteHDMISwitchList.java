/*
 * Shows a searchable list of five HDMI switch brands under an AppLovin MAX banner, and hands the
 * tapped brand to an interstitial helper. onCreate loads the banner and reads a flag from the
 * "IrC" preferences. It then creates the ApplovinMax helper, fills the brand list, and binds that
 * list to the ListView through a WordAdapter. Typing in the search field filters the adapter.
 * Tapping a row passes LocalPowerActivity, the row's shown name and the tag "HDMISwitch" to
 * ApplovinMaxShowInterstitial.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.altano.cobyuniversalremotecontrol.data.DbHelper;

import java.util.ArrayList;

public class RemoteHDMISwitchList extends AppCompatActivity implements MaxAdViewAdListener {
    Intent intent;
    int adNumber;
    Cursor cursor;
    Fragment mFragment;
    String userId;
    public static int i = 0;

    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Brand rows in display order; the adapter built in checkFirebaseDatabase is given this list,
     * so it must be filled before that call.
     */
    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;

    // ********************Local Database**********************
    SQLiteDatabase db;
    DbHelper mDbHelper;
    int restoredText;
    IronSourceAds ironSourceAds;
    /**
     * Set in AdsIntersitial during onCreate; the row click handler calls it without a null check,
     * so it must exist before any row can be tapped.
     */
    ApplovinMax applovinMax;
    // ************************ApplovinMax******************
    private MaxAdView adViewMax;
    // **********************Applovin IR Ads Settings**************************
    Boolean haveIR, checkError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        adViewMax = findViewById(R.id.banner_ad_view);
        // The listener is attached before loadAd so the events of this first request reach this
        // activity.
        adViewMax.setListener(this);
        adViewMax.loadAd();
        // *******************Applovin IR Ads Settings *****************************
        SharedPreferences pref = getSharedPreferences("IrC", MODE_PRIVATE);
        // Yields false when the key has never been stored; it is read here because AdsIntersitial,
        // called next, branches on it.
        haveIR = pref.getBoolean("nmmber", false);
        AdsIntersitial();


        // Five rows, shown in this order until the search text narrows them.
        remote = new ArrayList<Word>();

        remote.add(new Word("Kinivo"));
        remote.add(new Word("Panlong"));
        remote.add(new Word("Portta"));
        remote.add(new Word("Rocketfish"));
        remote.add(new Word("Sabrent"));
        // Runs last because it needs remote filled and applovinMax created.
        checkFirebaseDatabase();
    }

    private void checkFirebaseDatabase() {

        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit with the whole current text, so clearing the field filters
                // again with "".
                remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // *************************************ListView OnItemClick************************
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set to true on the first tap and never reset in this class, so every later tap
                // passes true as well.
                checkError = true;
                // The name is read from the tapped row's TextView rather than from
                // remote.get(position), so it matches what the user sees after filtering has
                // shifted positions.
                TextView nameView = view.findViewById(R.id.txt_pdt_name);
                String remoteName = nameView.getText().toString();
                // Passes the target activity class, the flag, the brand name and the category tag
                // "HDMISwitch".
                if (haveIR){
                    applovinMax.ApplovinMaxShowInterstitial(LocalPowerActivity.class, checkError, remoteName, "HDMISwitch");
                }else {
                    applovinMax.ApplovinMaxShowInterstitial(LocalPowerActivity.class, checkError, remoteName, "HDMISwitch");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs the default back action first; MainActivity is then started
        // explicitly.
        startActivity(new Intent(RemoteHDMISwitchList.this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the superclass tears the activity down.
        adViewMax.destroy();
        super.onDestroy();
    }


    // *********************INTERSITIAL ADS***************************************
    public void AdsIntersitial(){
        findViewById(R.id.getView);
        if (haveIR) {
            // The helper takes this activity as its context, and the interstitial is created here
            // in onCreate, before the list can receive a tap.
            applovinMax = new ApplovinMax(this);
            applovinMax.ApplovinMaxCreateInterstitial(this);
        } else {
            applovinMax = new ApplovinMax(this);
            applovinMax.ApplovinMaxCreateInterstitial(this);
        }
    }


    // **************************Ads Applovin***************************

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    /**
     * All MaxAdViewAdListener callbacks are required by the interface and left empty, so banner
     * load, display and failure events change nothing on this screen.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

}
