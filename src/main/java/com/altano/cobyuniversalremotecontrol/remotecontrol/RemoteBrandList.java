/*
 * Base screen for the brand lists. A subclass constructor supplies the device tag and the brands,
 * then onCreate loads the banner, prepares the interstitial, wraps each brand in a Word and binds
 * them to a filterable WordAdapter. A tapped row's text and the tag go to ApplovinMax, which opens
 * LocalPowerActivity once the ad closes, or at once if no ad is ready. Back finishes the list and
 * starts MainActivity.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;

/**
 * The brand lists written like RemoteHDMISwitchList: each lists its brands, filters them as the
 * user types and, on a tap, hands the chosen name to the interstitial flow with its device tag.
 */
public abstract class RemoteBrandList extends AppCompatActivity {
    /**
     * The category tag sent as STRING_I_NEED_FOR_DEVICES with every tap, set once by the subclass
     * constructor.
     */
    private final String device;
    /**
     * Brand names in display order; varargs, so each subclass passes them inline.
     */
    private final String[] brands;
    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;
    ApplovinMax applovinMax;
    // ************************ApplovinMax******************
    private MaxAdView adViewMax;
    Boolean checkError = false;

    /**
     * Package-private, so only subclasses call it; each subclass needs a public no-argument
     * constructor because Android creates activities through one.
     */
    RemoteBrandList(String device, String... brands) {
        this.device = device;
        this.brands = brands;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        adViewMax = findViewById(R.id.banner_ad_view);
        adViewMax.loadAd();
        // Must run before any list click, because the click handler uses applovinMax.
        AdsIntersitial();

        remote = new ArrayList<Word>();
        // One name-only Word per brand, so WordAdapter hides the icon on every row.
        for (String brand : brands) {
            remote.add(new Word(brand));
        }
        checkFirebaseDatabase();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner view that onCreate loaded.
        adViewMax.destroy();
        super.onDestroy();
    }

    /**
     * Wires the list, the search box and the row taps; it must run after remote is filled, because
     * the adapter wraps that same list.
     */
    private void checkFirebaseDatabase() {

        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the full list again, so deleting letters brings rows
                // back.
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
                checkError = true;
                // The brand is read from the tapped row, so it stays right while the list is
                // filtered.
                TextView nameView = view.findViewById(R.id.txt_pdt_name);
                String remoteName = nameView.getText().toString();
                // ApplovinMax builds the intent with the brand and device extras before it shows
                // the ad.
                applovinMax.ApplovinMaxShowInterstitial(LocalPowerActivity.class, checkError, remoteName, device);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super has already finished this list; a MainActivity is then started explicitly.
        startActivity(new Intent(RemoteBrandList.this, MainActivity.class));
    }


    // *********************INTERSITIAL ADS***************************************
    public void AdsIntersitial() {
        // ApplovinMax keeps this activity to start the next screen from it.
        applovinMax = new ApplovinMax(this);
        applovinMax.ApplovinMaxCreateInterstitial(this);
    }
}
