package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.altano.cobyuniversalremotecontrol.data.DbHelper;

import java.util.ArrayList;

/**
 * This class is for setting up fragment. It shows one page per candidate remote (example. power ON Fragment,
 * Power Off Fragment) and the user has to select the correct one.
 */
public class LocalPowerActivity extends AppCompatActivity implements MaxAdViewAdListener {
    String model = "";       //Store a brand Name data present on database(DbHelper class)
    String device = "";       //Store a device Name Present On Database(DbHelper class)
    ArrayList<String> fragment = new ArrayList<>();   //Store a fragment Name present on database(DbHelper class)
    ArrayList<String> frequancy = new ArrayList<>();  //Store a frequency present on database(DbHelper class)
    ArrayList<String> mainFrame = new ArrayList<>();  //Store a pattern (main frame) present on database(DbHelper class)

    public DbHelper mDbHelper;        //for handling data setup (creating data ,Fetch Data,Store Data,Setup Data)
    SQLiteDatabase db;    //for managing data setup (creating data ,Fetch Data,Store Data,Setup Data)

    Cursor cursor;            //A cursor is the result set from a query. for moving item from / to cursor 

    LocalPagerAdapter adapterViewPager;   //This class to show data and fragment in viewpager form

    TabLayout tabLayout;        //tab header for the slider (viewpager)

    DatabaseReference myRef;

    int pagerPostion;   // tthis is for managing veiwpager position

    ViewPager vpPager;
    private MaxAdView adViewMax;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.power_activity_fragment); //for inflate power activity fragment


        // Create the adView.

        adViewMax = findViewById( R.id.banner_ad_view );

        adViewMax.setListener( this );

        // Load the ad.
        adViewMax.loadAd();

        // A fresh start reads brand and device from the launching intent; a recreated activity
        // reads them from the saved state bundle instead.
        if (savedInstanceState == null) {

            Bundle extras = getIntent().getExtras();        // this is for checking if user has pass any data from other class
            if (extras == null) {
                model = "";                             // store brand value through extra (it used for multiple class )
                device = "";                            // store device value through extra (it used for multiple class )
            } else {
                // Either extra may be absent, leaving model or device null; the query and the
                // switch on device below then fail and the catch sends the user on.
                model = extras.getString("STRING_I_NEED");

                device = extras.getString("STRING_I_NEED_FOR_DEVICES");

            }
        } else {
            model = (String) savedInstanceState.getSerializable("STRING_I_NEED");

            device = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }
        // Any exception while loading or building the pager opens FragmentMyActivity with the same
        // brand and device, so the user is never left on an empty screen.
        try {

            checkFirebaseDatabase(); //retreving the list of fragment from sqlite database
        } catch (Exception e) {

            Intent intent = new Intent(LocalPowerActivity.this, FragmentMyActivity.class);   // on failure open FragmentMyActivity for this brand and device

            intent.putExtra("STRING_I_NEED", model);

            intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);

            startActivity(intent);

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putSerializable("STRING_I_NEED", model);
        outState.putSerializable("STRING_I_NEED_FOR_DEVICES", device);
    }

    public void setCurrentItem(boolean next) { //this is for changinf current item from each fragment to next

        // Moves one page forward; the flag only chooses whether the move is animated. Past the
        // last page the pager keeps its position.
        vpPager.setCurrentItem(vpPager.getCurrentItem() + 1, next);

    }

    /**
     * Writes null under the empty key of the "Activity" preferences, which removes that entry; the
     * fragments set the same key to "0".
     */
    public void ActivityNull() {          // for clearing data Null

        SharedPreferences preferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);

        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();

        editor.putString("", null);
        editor.apply();

    }

    private void checkFirebaseDatabase() {    // loading the candidate fragments from the sqlite database

        mDbHelper = new DbHelper(this);       //new object created for calling DbHelper file to setup data

        db = mDbHelper.getWritableDatabase();  // This code is for retreving Dbhelper file data for calling sqlite DbHelper function that we have created to add value

        String columns[] = {"_id", "fragment", "button_fragment", "device", "brand", "frequency", "main_frame"};  // columns to read from the remote table

        // LIKE without wildcards matches the whole value, ignoring ASCII case, so brand and device
        // must equal the stored text apart from case.
        cursor = db.query("remote", columns, "brand Like ?  AND device Like ?", new String[]{model, device}, null, null, null);// rows matching brand name and devise name
        // With no matching rows the next screen is started, but setup still goes on and builds a
        // pager with zero pages behind it.
        if (cursor.getCount() == 0) {  //here to check if the list is coming fine, if count is 0 goes to my activity page
            Intent intent1 = new Intent(LocalPowerActivity.this, FragmentMyActivity.class);

            intent1.putExtra("STRING_I_NEED", model);

            intent1.putExtra("STRING_I_NEED_FOR_DEVICES", device);

            startActivity(intent1);
            cursor.close();
        }
        if (cursor.getCount() > 0) {

            // Each case reads the first row before its loop because moveToNext in the while
            // condition would otherwise skip it.
            cursor.moveToFirst();  // to move cursor to the first row.
            // Each device type keeps only rows for its test button: Volume_Up for SoundBar,
            // Channel_Up for Set-top-box, Shutter for Camera, and any power button otherwise. Rows
            // keep query order, which sets page order.
            switch (device) { //for checking device here, default is the power buttons.
                case "SoundBar":

                    if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Volume_Up")) {

                        fragment.add(cursor.getString(cursor.getColumnIndex("fragment")));  // this is store those data that came from sqlite
                        frequancy.add(cursor.getString(cursor.getColumnIndex("frequency")));
                        mainFrame.add(cursor.getString(cursor.getColumnIndex("main_frame")));

                    }


                    while (cursor.moveToNext()) {

                        if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Volume_Up")) {

                            fragment.add(cursor.getString(cursor.getColumnIndex("fragment")));
                            frequancy.add(cursor.getString(cursor.getColumnIndex("frequency")));
                            mainFrame.add(cursor.getString(cursor.getColumnIndex("main_frame")));

                        }


                    }
                    cursor.close();
                    break;

                case "Set-top-box":
                    if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Channel_Up")) {

                        fragment.add(cursor.getString(cursor.getColumnIndex("fragment")));
                        frequancy.add(cursor.getString(cursor.getColumnIndex("frequency")));
                        mainFrame.add(cursor.getString(cursor.getColumnIndex("main_frame")));

                    }

                    while (cursor.moveToNext()) {

                        if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Channel_Up")) {

                            fragment.add(cursor.getString(cursor.getColumnIndex("fragment")));
                            frequancy.add(cursor.getString(cursor.getColumnIndex("frequency")));
                            mainFrame.add(cursor.getString(cursor.getColumnIndex("main_frame")));

                        }

                    }

                    cursor.close();
                    break;


                case "Camera":
                    if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Shutter")) {

                        fragment.add(cursor.getString(cursor.getColumnIndex("fragment")));
                        frequancy.add(cursor.getString(cursor.getColumnIndex("frequency")));
                        mainFrame.add(cursor.getString(cursor.getColumnIndex("main_frame")));

                    }

                    while (cursor.moveToNext()) {

                        if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Shutter")) {

                            fragment.add(cursor.getString(cursor.getColumnIndex("fragment")));
                            frequancy.add(cursor.getString(cursor.getColumnIndex("frequency")));
                            mainFrame.add(cursor.getString(cursor.getColumnIndex("main_frame")));

                        }

                    }

                    cursor.close();
                    break;

                default:
                    if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Power") || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOn") || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOff")) {

                        fragment.add(cursor.getString(cursor.getColumnIndex("fragment")));
                        frequancy.add(cursor.getString(cursor.getColumnIndex("frequency")));
                        mainFrame.add(cursor.getString(cursor.getColumnIndex("main_frame")));

                    }

                    while (cursor.moveToNext()) {

                        if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Power") || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOn") || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOff")) {

                            fragment.add(cursor.getString(cursor.getColumnIndex("fragment")));
                            frequancy.add(cursor.getString(cursor.getColumnIndex("frequency")));
                            mainFrame.add(cursor.getString(cursor.getColumnIndex("main_frame")));


                        }

                    }

                    cursor.close();
                    break;


            }


        }


        //  for fragment setup

        vpPager = findViewById(R.id.vpPager);        // VPpageer here mang slider
        tabLayout = findViewById(R.id.pager_header); // tab layout for the vpPager header
        pagerPostion = vpPager.getCurrentItem(); // get current position of viewpager

        adapterViewPager = new LocalPagerAdapter(getSupportFragmentManager(), fragment, frequancy, mainFrame, model, device); // create a new adapter object with Frame and frequency


        vpPager.getCurrentItem();

        // Keeps up to 10 pages on each side built, so fragments near the current page are not
        // recreated while swiping.
        vpPager.setOffscreenPageLimit(10); // keep up to 10 pages on each side alive
        vpPager.setAdapter(adapterViewPager);// set adapter to viewpager
        tabLayout.setupWithViewPager(vpPager); // attach the tab layout to the viewpager

    }

    @Override
    protected void onStop() {

        super.onStop();
        mDbHelper.close();  // the helper opened in setup, or by the previous stop
        mDbHelper = new DbHelper(this);       //new object created for calling DbHelper file to setup data

        db = mDbHelper.getWritableDatabase();  // This code is for retreving Dbhelper file data for calling sqlite DbHelper function that we have created to add value

        // Clears the power table whenever the activity leaves the foreground, so its rows never
        // outlive a visit to this screen.
        db.execSQL("delete from power"); //deleting power table data into database
        db.close();                 // terminate db

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // After the normal back handling finishes this activity, MainActivity is opened and the
        // stored preference entry is cleared.
        Intent intent = new Intent(LocalPowerActivity.this, MainActivity.class);     // if user press back he will be move to main activity page
        ActivityNull();
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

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

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
