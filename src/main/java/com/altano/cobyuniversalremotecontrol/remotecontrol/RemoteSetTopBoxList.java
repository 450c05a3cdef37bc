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

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;

/**
 * Activity that lists set-top box brands, filters them as the user types and, on a tap, hands the
 * chosen name to the interstitial flow with the category "Set-top-box".
 */
public class RemoteSetTopBoxList extends AppCompatActivity implements MaxAdViewAdListener {
    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;
    ApplovinMax applovinMax;
    // ************************ApplovinMax******************
    private MaxAdView adViewMax;
    Boolean checkError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        adViewMax = findViewById(R.id.banner_ad_view);
        adViewMax.setListener(this);
        adViewMax.loadAd();
        // Must run before any list click, because the click handler uses applovinMax.
        AdsIntersitial();

        remote = new ArrayList<Word>();

        remote.add(new Word("Amino"));
        remote.add(new Word("Apple"));
        remote.add(new Word("Arris"));
        remote.add(new Word("DirecTV"));
        remote.add(new Word("Dish Network"));
        remote.add(new Word("Humax"));
        remote.add(new Word("Motorola"));
        remote.add(new Word("Pace"));
        remote.add(new Word("Roku"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sagemcom"));
        remote.add(new Word("Technicolor"));
        remote.add(new Word("TiVo"));
        remote.add(new Word("Zinwell"));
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
                TextView examName = view.findViewById(R.id.txt_pdt_name);
                String getRemoteName = examName.getText().toString();
                applovinMax.ApplovinMaxShowInterstitial(LocalPowerActivity.class, checkError, getRemoteName, "Set-top-box");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(RemoteSetTopBoxList.this, MainActivity.class));
    }


    // *********************INTERSITIAL ADS***************************************
    public void AdsIntersitial() {
        applovinMax = new ApplovinMax(this);
        applovinMax.ApplovinMaxCreateInterstitial(this);
    }


    // **************************Ads Applovin***************************

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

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
