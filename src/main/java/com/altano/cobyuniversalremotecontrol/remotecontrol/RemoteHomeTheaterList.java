/*
 * Shows a searchable list of 107 home theater brands under an AppLovin MAX banner, and hands the
 * tapped brand to an interstitial helper. onCreate starts the banner and reads a flag from the
 * "IrC" preferences. AdsIntersitial then builds the ApplovinMax helper, and the brand list is
 * filled before checkFirebaseDatabase binds it to the ListView through a WordAdapter. Text typed
 * in the search field is sent to the adapter's filter. Tapping a row calls
 * ApplovinMaxShowInterstitial with LocalPowerActivity, the row's shown name and the tag
 * "HomeTheater". Back runs the default action and then starts MainActivity.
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

/**
 * Also acts as the banner's listener; every callback it receives is left empty.
 */
public class RemoteHomeTheaterList extends AppCompatActivity implements MaxAdViewAdListener {
    Intent intent;
    int adNumber;
    Cursor cursor;
    Fragment mFragment;
    String userId;
    public static int i = 0;

    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Backing data for remoteListAdapter; entries keep their insertion order on screen.
     */
    ArrayList<Word> remote;
    /**
     * Built in checkFirebaseDatabase; the search watcher filters through it, so it must exist
     * before any text is typed.
     */
    WordAdapter remoteListAdapter;

    // ********************Local Database**********************
    SQLiteDatabase db;
    DbHelper mDbHelper;
    int restoredText;
    IronSourceAds ironSourceAds;
    /**
     * Created in AdsIntersitial; the click handler dereferences it directly, so onCreate must call
     * AdsIntersitial before the list becomes tappable.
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
        // Registering the listener before loadAd lets this activity receive the callbacks of the
        // first request.
        adViewMax.setListener(this);
        adViewMax.loadAd();
        // *******************Applovin IR Ads Settings *****************************
        SharedPreferences pref = getSharedPreferences("IrC", MODE_PRIVATE);
        // getBoolean returns false if the key was never written; the result is boxed into the
        // Boolean haveIR, which AdsIntersitial and the click handler both read.
        haveIR = pref.getBoolean("nmmber", false);
        // Must follow the preference read, since it branches on haveIR.
        AdsIntersitial();

        // 107 entries in total: seven placed first, then a block of 100 in near-alphabetical
        // order.
        remote = new ArrayList<Word>();

        // These seven sit at the top, out of alphabetical order; none of them appears again in the
        // block below, so each brand is listed once.
        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Vizio"));
        remote.add(new Word("LG"));

        remote.add(new Word("Acoustic Research"));
        remote.add(new Word("ADA"));
        remote.add(new Word("Adcom"));
        remote.add(new Word("Aiwa"));
        remote.add(new Word("Altec Lansing"));
        remote.add(new Word("Anthem"));
        remote.add(new Word("Arcam"));
        remote.add(new Word("Audio Access"));
        remote.add(new Word("Audiovox"));
        remote.add(new Word("Baumann Meyer"));
        remote.add(new Word("Bel Canto"));
        remote.add(new Word("Bose"));
        remote.add(new Word("Boston Acoustics"));
        remote.add(new Word("Bowers and Wilkins"));
        remote.add(new Word("Cambridge Audio"));
        remote.add(new Word("Carver"));
        remote.add(new Word("Cary"));
        remote.add(new Word("Channel Vision"));
        remote.add(new Word("Classe"));
        remote.add(new Word("Coby"));
        remote.add(new Word("Curtis"));
        remote.add(new Word("Denon"));
        remote.add(new Word("Durabrand"));
        remote.add(new Word("Dynex"));
        remote.add(new Word("Emotiva"));
        remote.add(new Word("Fisher"));
        remote.add(new Word("Fosgate"));
        remote.add(new Word("Genesis"));
        remote.add(new Word("Goodmans"));
        remote.add(new Word("Harman Kardon"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("iLive"));
        remote.add(new Word("Insignia"));
        remote.add(new Word("Integra"));
        remote.add(new Word("iPod Wifi"));
        remote.add(new Word("Jamo"));
        remote.add(new Word("JBL"));
        remote.add(new Word("Jeff Rowland"));
        remote.add(new Word("Jensen"));
        remote.add(new Word("JVC"));
        remote.add(new Word("KEF"));
        remote.add(new Word("Kenwood"));
        remote.add(new Word("Klipsch"));
        remote.add(new Word("Koss"));
        remote.add(new Word("Krell"));
        remote.add(new Word("Lexicon"));
        remote.add(new Word("Linn"));
        remote.add(new Word("Logitech"));
        remote.add(new Word("Luxman"));
        remote.add(new Word("Magnavox"));
        remote.add(new Word("Marantz"));
        remote.add(new Word("Mclntosh"));
        remote.add(new Word("Meridian"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("NAD"));
        remote.add(new Word("Naim"));
        remote.add(new Word("Nakamichi"));
        remote.add(new Word("NEC"));
        remote.add(new Word("Nexx Tech"));
        remote.add(new Word("Nikko"));
        remote.add(new Word("Niles"));
        remote.add(new Word("Norcent"));
        remote.add(new Word("Nuvision"));
        remote.add(new Word("Nuvo"));
        remote.add(new Word("Onkyo"));
        remote.add(new Word("Optimus"));
        remote.add(new Word("Outlaw"));
        remote.add(new Word("Paramax"));
        remote.add(new Word("Parasound"));
        remote.add(new Word("Peach Tree"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("PS Audio"));
        remote.add(new Word("Pyle"));
        remote.add(new Word("Quatech"));
        remote.add(new Word("RCA"));
        remote.add(new Word("Regent"));
        remote.add(new Word("Rotel"));
        remote.add(new Word("Sansui"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("Scott"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("Sherwood"));
        remote.add(new Word("Sim Audio"));
        remote.add(new Word("Sima"));
        remote.add(new Word("Sirius"));
        remote.add(new Word("Sonance"));
        remote.add(new Word("Soundesign"));
        remote.add(new Word("Sunfire"));
        remote.add(new Word("Teac"));
        remote.add(new Word("Technics"));
        remote.add(new Word("Teufel"));
        remote.add(new Word("Theta"));
        remote.add(new Word("Velodyne"));
        remote.add(new Word("Venture"));
        remote.add(new Word("Videologic"));
        remote.add(new Word("VIIRE"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("Zektor"));
        remote.add(new Word("Zenith"));
        remote.add(new Word("ZVOX"));

        // Called only after the list is complete, because the adapter is built from remote as it
        // stands.
        checkFirebaseDatabase();
    }

    private void checkFirebaseDatabase() {
        // Binds remote to the ListView and wires the search field and row clicks; nothing is
        // fetched from a remote database here.
        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke with the full field text, including "" when the field
                // is cleared, so the adapter filters again each time.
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
                // Becomes true on the first tap and stays true, because this class never resets
                // it.
                checkError = true;
                // Reading the name from the row's own TextView keeps it correct after filtering,
                // when position no longer lines up with remote.
                TextView nameView = view.findViewById(R.id.txt_pdt_name);
                String remoteName = nameView.getText().toString();
                if (haveIR){
                    // Sends the target activity, the flag, the tapped brand and the category tag
                    // "HomeTheater" to the helper.
                    applovinMax.ApplovinMaxShowInterstitial(LocalPowerActivity.class, checkError, remoteName, "HomeTheater");
                }else {
                    applovinMax.ApplovinMaxShowInterstitial(LocalPowerActivity.class, checkError, remoteName, "HomeTheater");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has done the default back action, so MainActivity is
        // opened as a new start.
        startActivity(new Intent(RemoteHomeTheaterList.this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy so it is released while the activity
        // still exists.
        adViewMax.destroy();
        super.onDestroy();
    }


    // *********************INTERSITIAL ADS***************************************
    public void AdsIntersitial(){
        findViewById(R.id.getView);
        if (haveIR) {
            // Builds the helper with this activity, then calls ApplovinMaxCreateInterstitial, so
            // the helper is ready before any row click reaches it.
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
     * Required by MaxAdViewAdListener and left empty, like the other banner callbacks below it.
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
