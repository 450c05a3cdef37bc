/*
 * Shows a searchable list of 59 projector brands under an AppLovin MAX banner, and hands the
 * tapped brand to an interstitial helper. onCreate starts the banner, reads a flag from the "IrC"
 * preferences and creates the ApplovinMax helper. It then fills the brand list and binds it to the
 * ListView through a WordAdapter. The search field filters the adapter as the user types. Tapping
 * a row calls ApplovinMaxShowInterstitial with LocalPowerActivity, the shown name and the tag
 * "Projectors". Back runs the default action and then starts MainActivity.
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

public class RemoteProjectorsList extends AppCompatActivity implements MaxAdViewAdListener {

    Intent intent;
    int adNumber;
    Cursor cursor;
    Fragment mFragment;
    String userId;
    public static int i = 0;

    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Rows in display order; it must be complete before checkFirebaseDatabase hands it to the
     * adapter.
     */
    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;

    // ********************Local Database**********************
    SQLiteDatabase db;
    DbHelper mDbHelper;

    int restoredText;

    IronSourceAds ironSourceAds;
    /**
     * Assigned in AdsIntersitial; the click handler calls it without a null check, so that call
     * has to come first in onCreate.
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
        adViewMax.setListener(this);
        // The listener is set just before the load so the first request reports to this activity.
        adViewMax.loadAd();
        // *******************Applovin IR Ads Settings *****************************
        SharedPreferences pref = getSharedPreferences("IrC", MODE_PRIVATE);
        // Falls back to false when the key is absent; it is read before AdsIntersitial, which
        // branches on it.
        haveIR = pref.getBoolean("nmmber", false);
        AdsIntersitial();


        // 59 entries: Philips and Panasonic first, then 57 brands in near-alphabetical order from
        // "3M" to "Zenith".
        remote = new ArrayList<Word>();

        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        // Entries beginning with a digit or a symbol ("3M", "A+K") come first in the alphabetical
        // run.
        remote.add(new Word("3M"));
        remote.add(new Word("A+K"));
        remote.add(new Word("Acer"));
        remote.add(new Word("Anthem"));
        remote.add(new Word("ASK"));
        remote.add(new Word("Ask Proxima"));
        remote.add(new Word("Ask Proximo"));
        remote.add(new Word("Barco"));
        remote.add(new Word("BenQ"));
        remote.add(new Word("Box Light"));
        remote.add(new Word("Canon"));
        remote.add(new Word("Casio"));
        remote.add(new Word("Christie"));
        remote.add(new Word("CooLux"));
        remote.add(new Word("Dell"));
        remote.add(new Word("Digital Galaxy"));
        remote.add(new Word("Digital Projection"));
        remote.add(new Word("Dukane"));
        remote.add(new Word("Eiki"));
        remote.add(new Word("Eizo"));
        remote.add(new Word("Epson"));
        remote.add(new Word("Founder"));
        remote.add(new Word("Fujitsu"));
        remote.add(new Word("Great Wall"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("HP"));
        remote.add(new Word("Infocus"));
        remote.add(new Word("JVC"));
        remote.add(new Word("Kinderman"));
        remote.add(new Word("Knoll"));
        remote.add(new Word("Lenovo"));
        remote.add(new Word("LG"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("NEC"));
        remote.add(new Word("Optoma"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Planar"));
        remote.add(new Word("Plus"));
        remote.add(new Word("Polaroid"));
        remote.add(new Word("Polyvision"));
        remote.add(new Word("Projection Design"));
        remote.add(new Word("Promethean"));
        remote.add(new Word("Proxima"));
        remote.add(new Word("Quasar"));
        remote.add(new Word("Runco"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sanwa"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("SIM Two"));
        remote.add(new Word("Smart"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("ViewSonic"));
        remote.add(new Word("Vivitek"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("Zenith"));


        // Called last so the adapter sees the complete list and applovinMax already exists.
        checkFirebaseDatabase();
    }

    private void checkFirebaseDatabase() {
        // Binds remote to the ListView and attaches the search and click listeners; no remote
        // database is read.
        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-filters with the whole current text, so an emptied field passes
                // "".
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
                // Turns true on the first tap and is never set back to false here.
                checkError = true;
                TextView nameView = view.findViewById(R.id.txt_pdt_name);
                // Taken from the row view instead of remote.get(position), so the name is the one
                // shown even when filtering has moved rows.
                String remoteName = nameView.getText().toString();
                if (haveIR){
                    // Sends the target activity, the flag, the brand and the category tag
                    // "Projectors".
                    applovinMax.ApplovinMaxShowInterstitial(LocalPowerActivity.class, checkError, remoteName, "Projectors");
                }else {
                    applovinMax.ApplovinMaxShowInterstitial(LocalPowerActivity.class, checkError, remoteName, "Projectors");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling in super.onBackPressed runs first; MainActivity is then
        // started.
        startActivity(new Intent(RemoteProjectorsList.this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the superclass finishes destroying the activity.
        adViewMax.destroy();
        super.onDestroy();
    }

    public void AdsIntersitial(){
        findViewById(R.id.getView);
        if (haveIR) {
            // The helper is built with this activity, and its interstitial is created while
            // onCreate runs, ahead of any row tap.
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
     * The banner callbacks are all empty, so ad load, display and failure events do not affect
     * this screen.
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
