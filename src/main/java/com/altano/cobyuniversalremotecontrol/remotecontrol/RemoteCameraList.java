/*
 * Shows a searchable list of camera brand names above a banner ad. When a row is tapped, the brand
 * name goes to an interstitial ad helper along with LocalPowerActivity and the label "Camera".
 * onCreate loads the banner, reads a stored flag into haveIR, creates the interstitial helper,
 * fills the brand list, and then checkFirebaseDatabase binds the adapter, search box and click
 * handler. Because the helper is created before the click handler is attached, applovinMax is
 * already set by the time any tap can happen.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Context;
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

public class RemoteCameraList extends AppCompatActivity implements MaxAdViewAdListener {

    DbHelper mDbHelper;
    SQLiteDatabase db;
    DatabaseReference myRef;
    FirebaseDatabase database;
    String userId;
    Cursor cursor;
    int restoredText;
    WordAdapter remoteListAdapter;
    Intent intent;
    ArrayList<Word> remote;
    Fragment mFragment;
    /**
     * Starts false and is set to true on every row tap before being handed to the interstitial
     * helper.
     */
    Boolean checkError = false;
    int adNumber;
    public static int i;
    ApplovinMax applovinMax;
    /**
     * Read from the "IrC" preferences in onCreate; it is false when the key has never been stored.
     */
    Boolean haveIR;

    private MaxAdView adViewMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);

        //applovin banner ad

            adViewMax = findViewById(R.id.banner_ad_view);
        // The listener is attached before loadAd so that callbacks from this first load reach this
        // activity's handlers.
        adViewMax.setListener(this);
        adViewMax.loadAd();
        SharedPreferences _sharedPref = getSharedPreferences("IrC", Context.MODE_PRIVATE);
        haveIR = _sharedPref.getBoolean("nmmber", false);
        // Must run before the list is wired up, because the click handler calls methods on
        // applovinMax, which is created here.
        AdsIntersitial();


        // The brands are added in alphabetical order, and the list shows them in this order until
        // a search filters it.
        remote = new ArrayList<Word>();

        /**
         * The Word arraylist is created and data is going to sent
         * from the ArrayList to the ArrayAdapter to the ListView
         * List of Remotes
         */
        remote.add(new Word("Aigo"));
        remote.add(new Word("BenQ"));
        remote.add(new Word("Canon"));
        remote.add(new Word("Haier"));
        remote.add(new Word("Kodak"));
        remote.add(new Word("Minolta"));
        remote.add(new Word("Nikon"));
        remote.add(new Word("Olympus"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Pentax"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));



        /**
         * After inserting the data into the arrayList
         * The checkFIrebaseDatabse method is used to set adapter,
         * set clciklistener
         * and adding textWatcher
         */
        checkFirebaseDatabase();


    }
    /**
     * Despite its name, this method touches no remote database: it connects the in-memory brand
     * list to the ListView, the search box and the tap handler.
     */
    private void checkFirebaseDatabase() {

        remoteListAdapter = new WordAdapter(this, remote,R.layout.remote_list_item);

        ListView remoteListView = findViewById(R.id.list_product);

        final EditText mSearchbox = findViewById(R.id.etSearch);

        remoteListView.setAdapter(remoteListAdapter);
        mSearchbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-filters the adapter with the whole current text of the search box,
                // not just the changed characters.
                remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        remoteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                checkError = true;

                // The name is read from the tapped row's view rather than from
                // remote.get(position), because after filtering the position counts rows in the
                // filtered list, not in remote.
                TextView txt_name = view.findViewById(R.id.txt_pdt_name);
                String remoteName = txt_name.getText().toString();

                if (haveIR) {
                    // Passes the target activity class, the flag, the tapped brand name and the
                    // category "Camera" to the helper.
                    applovinMax.ApplovinMaxShowInterstitial(LocalPowerActivity.class, checkError, remoteName, "Camera");
                } else {
                    applovinMax.ApplovinMaxShowInterstitial(LocalPowerActivity.class, checkError, remoteName, "Camera");
                }



            }
        });

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed closes this screen, and MainActivity is then started explicitly so
        // that Back always leads to the home screen.
        super.onBackPressed();
        Intent homePage = new Intent(this, MainActivity.class);
        startActivity(homePage);

    }

    @Override
    protected void onDestroy() {
        // Releases the banner view before the activity itself is torn down.
        adViewMax.destroy();
        super.onDestroy();
    }


    public void AdsIntersitial() {
        findViewById(R.id.getView);

        if (haveIR) {
            this.applovinMax = new ApplovinMax(this);
            applovinMax.ApplovinMaxCreateInterstitial(RemoteCameraList.this);
        } else {
            this.applovinMax = new ApplovinMax(RemoteCameraList.this);
            applovinMax.ApplovinMaxCreateInterstitial(RemoteCameraList.this);
        }
    }

    /**
     * The banner callbacks are required by MaxAdViewAdListener and are left empty, so ad load or
     * display failures do not affect the list.
     */
    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }
}
