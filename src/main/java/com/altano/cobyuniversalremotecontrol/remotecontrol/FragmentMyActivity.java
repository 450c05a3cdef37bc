package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Online counterpart of LocalPowerActivity: it reads the code sets of a brand and device from
 * Firebase and shows one FragmentPowerRemote page per code set, so the user can try them one by
 * one and pick the one that works.
 */
public class FragmentMyActivity extends AppCompatActivity {
    String model = "";       //Store a brand Name (ex: LG, Samsung)
    String device = "";      //Store a device Name (ex: TV, Set-top-box)
    /**
     * fragment, frequancy and mainFrame are parallel: entry i of each belongs to page i, so they
     * are always cleared and filled together.
     */
    ArrayList<String> fragment = new ArrayList<>();   //Store the code set titles (the Firebase keys)
    ArrayList<String> frequancy = new ArrayList<>();  //Store the frequency of each code set's test button, as text
    ArrayList<String> mainFrame = new ArrayList<>();  //Store the main frame of each code set's test button, as stored

    MyPagerAdapter adapterViewPager;   //This class shows one FragmentPowerRemote per code set in the viewpager

    TabLayout tabLayout;        //tab header for the slider (viewpager)

    DatabaseReference myRef;

    ViewPager vpPager;
    private MaxAdView adViewMax;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.power_activity_fragment); //for inflate power activity fragment


        // Create the adView.

        adViewMax = findViewById(R.id.banner_ad_view);


        // Load the ad.
        adViewMax.loadAd();

        // The launching intent is kept when the activity is recreated, so it always holds them.
        model = getIntent().getStringExtra("STRING_I_NEED");
        device = getIntent().getStringExtra("STRING_I_NEED_FOR_DEVICES");

        //  for fragment setup; the pages arrive later, when Firebase answers

        vpPager = findViewById(R.id.vpPager);        // VPpageer here mang slider
        tabLayout = findViewById(R.id.pager_header); // tab layout for the vpPager header

        // The adapter is built on the still empty lists; onDataChange fills them and calls
        // notifyDataSetChanged.
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), fragment, frequancy, mainFrame, model, device);

        // Keeps up to 10 pages on each side built, so fragments near the current page are not
        // recreated while swiping.
        vpPager.setOffscreenPageLimit(10);
        vpPager.setAdapter(adapterViewPager);// set adapter to viewpager
        tabLayout.setupWithViewPager(vpPager); // attach the tab layout to the viewpager

        checkFirebaseDatabase(); //retreving the list of code sets from firebase

    }

    /**
     * Moves the pager the given number of pages on; past the last page it stays on the last one.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {

        // item is an offset: from page 2, setCurrentItem(1, true) goes to page 3, and -1 goes back
        // to page 1.
        vpPager.setCurrentItem(vpPager.getCurrentItem() + item, smoothScroll);

    }

    /**
     * Whether a button is the one the device is tested with: Volume_Up for SoundBar, Channel_Up
     * for Set-top-box, Shutter for Camera, and any power button otherwise (the same rule as
     * LocalPowerActivity).
     */
    static boolean isTestButton(String device, String buttonName) {
        if (buttonName == null) {
            return false;
        }
        // String.valueOf turns a null device into "null", which reaches default, so power buttons
        // are the test.
        switch (String.valueOf(device)) {
            case "SoundBar":
                return buttonName.equals("Volume_Up");
            case "Set-top-box":
                return buttonName.equals("Channel_Up");
            case "Camera":
                return buttonName.equals("Shutter");
            default:
                // Names must match exactly, case included: "power" is not a test button.
                return buttonName.equals("Power") || buttonName.equals("PowerOn") || buttonName.equals("PowerOff");
        }
    }

    private void checkFirebaseDatabase() {    // loading the code sets from firebase

        // The path is <firebase url>/<device>/<brand>; every child is one code set, its key the
        // title that FragmentPowerRemote later saves.
        String mKeys = getString(R.string.firebase) + "/" + device + "/" + model;
        // A null brand or device becomes the text "null" in this path.
        myRef = FirebaseDatabase.getInstance().getReferenceFromUrl(mKeys);

        // addValueEventListener fires again on every remote change; the lists are refilled each
        // time.
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Cleared first, so a second delivery replaces the pages instead of appending
                // duplicates.
                fragment.clear();
                frequancy.clear();
                mainFrame.clear();

                // Firebase returns children in key order, which becomes the tab order.
                for (DataSnapshot codeSet : dataSnapshot.getChildren()) {
                    // A code set gives one page, for the first of its buttons that is the test
                    // button; a code set without one is left out.
                    for (DataSnapshot button : codeSet.getChildren()) {
                        if (addTestButton(codeSet.getKey(), button)) {
                            // Stopping at the first match gives a code set with both Power and
                            // PowerOn only one page.
                            break;
                        }
                    }
                }

                // With no code set to try, the user is asked for the model number instead.
                if (fragment.isEmpty()) {
                    Intent intent = new Intent(FragmentMyActivity.this, SendDeviceModelName.class);

                    intent.putExtra("STRING_I_NEED", model);

                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);

                    // This activity stays open beneath, so Back returns to it with no pages.
                    startActivity(intent);
                }

                // Also called when the lists are empty, so pages from an earlier delivery
                // disappear.
                adapterViewPager.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // The lists are left as they were, so an earlier result stays on screen.
                Log.v("FragmentMyActivity", "Failed to read value.", error.toException());
            }
        });

    }

    /**
     * Adds the page for this button when it is the device's test button. The button is read with
     * a String frequency first and, when the frequency is a number, with an int one.
     */
    private boolean addTestButton(String title, DataSnapshot button) {
        String buttonName;
        String buttonFrequency;
        String buttonMainFrame;
        try {
            // getValue throws DatabaseException when a stored field's type does not fit the class,
            // such as a numeric frequency read into a String field.
            FireBaseDataBaseInformation mFireBaseDataBaseInformation = button.getValue(FireBaseDataBaseInformation.class);
            if (mFireBaseDataBaseInformation == null) {
                return false;
            }
            buttonName = mFireBaseDataBaseInformation.getFragment();
            buttonFrequency = mFireBaseDataBaseInformation.getFrequency();
            buttonMainFrame = mFireBaseDataBaseInformation.getMain_frame();
        } catch (DatabaseException e) {
            FireBaseDataBaseInformationInt mFireBaseDataBaseInformationInt;
            try {
                mFireBaseDataBaseInformationInt = button.getValue(FireBaseDataBaseInformationInt.class);
            } catch (DatabaseException ignored) {
                // A button that fits neither class is skipped, not counted as a test button.
                return false;
            }
            if (mFireBaseDataBaseInformationInt == null) {
                return false;
            }
            buttonName = mFireBaseDataBaseInformationInt.getFragment();
            // A numeric frequency 38000 becomes "38000", the same text a String-typed code set
            // gives.
            buttonFrequency = String.valueOf(mFireBaseDataBaseInformationInt.getFrequency());
            buttonMainFrame = mFireBaseDataBaseInformationInt.getMain_frame();
        }

        if (!isTestButton(device, buttonName)) {
            return false;
        }
        fragment.add(title);
        frequancy.add(buttonFrequency);
        mainFrame.add(buttonMainFrame);
        // true makes the caller stop looking at this code set's other buttons.
        return true;
    }
}
