/*
 * Shows saved remotes as tabbed pages. onCreate takes the start page from the STRING_I_NEED extra
 * or saved state and counts fragment_menu_name rows with CheckDuplicateData. If rows exist,
 * GetFragmentByDatabase fills four index-aligned lists for MyFragmentPagerLoaderAdapter and wires
 * the tabs; otherwise MainActivity starts. The selected tab index is stored under the empty key of
 * the Activity preferences, and ActivityNull clears it whenever the user leaves for MainActivity.
 * Meanwhile a banner loads after layout, and a review flow is requested for reviewManagement.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.altano.cobyuniversalremotecontrol.data.DbHelper;

import java.util.ArrayList;

public class FragmentLoadTempleteActivity extends AppCompatActivity {

    public static  int clickCount;
    /**
     * Four parallel lists filled by GetFragmentByDatabase. Index i of each describes the same
     * page, so they must always grow together.
     */
    ArrayList<String> fragment = new ArrayList<>();
    ArrayList<String> frequancy = new ArrayList<>();
    ArrayList<String> mainFrame = new ArrayList<>();
    ArrayList<String> device = new ArrayList<>();
    ReviewManager manager;
    int pagerPostion;

    TabLayout tabLayout;
    SharedPreferences.Editor editor;
    public DbHelper mDbHelper;
    SQLiteDatabase db;
    ViewPager vpPager;
    /**
     * Loaded from key buffer1 of the haverate preferences. It becomes true once the user confirms
     * a working remote, and from then on the working dialog is not shown.
     */
    Boolean haverate;


    MyFragmentPagerLoaderAdapter adapterViewPager;
    Intent intent;
    /**
     * Start page as text. It comes from the intent extra or saved state and is parsed by
     * moveToNextPosition.
     */
    String newString = "0";
    int saved = 0;
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Null until the review request succeeds; reviewManagement does nothing while it is null.
     */
    private ReviewInfo reviewInfo;
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);
        // Builds the IronSource helper with this activity passed as both arguments, then creates
        // its interstitial ad.
        IronSourceAds ironSourceAds = new IronSourceAds(this,this);
        ironSourceAds.createIronsourceIntersitialads();

        adContainerView = findViewById(R.id.ad_view_container);
        SharedPreferences haveratedPref = getSharedPreferences("haverate", MODE_PRIVATE);
        // Read once per onCreate. A later tap on working updates the preference but not this
        // field.
        haverate = haveratedPref.getBoolean("buffer1", false);


        manager = ReviewManagerFactory.create(this);
        // The request completes asynchronously and its listener stores reviewInfo only on success.
        // A working tap before that launches no review.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    Log.v(">>>>>>myTag", "Review can be requested");
                    reviewInfo = task.getResult();
                } else {
                    // There was some problem, continue regardless of the result.
                    Log.v(">>>>>>myTag", "error");
                }
            }
        });

        // onFinish fires after 10 s; the 20 s interval is longer than the duration and onTick is
        // empty. Any exception from showing the dialog is caught and dropped.
        new CountDownTimer(10000, 20000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {

                    if (!haverate) {
                        showWorkingDialog();
                    }


                } catch (Exception e) {

                }


            }
        }.start();



        // Post a Runnable that loads the banner ad once the ad container has been laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();

                    }
                });

        // A fresh launch reads STRING_I_NEED from the intent extras, or uses 0 when there are
        // none. A recreated activity reads the same key from saved state. A missing key leaves
        // null, which moveToNextPosition turns into 0.
        if (savedInstanceState == null) {

            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                newString = "0";
            } else {
                newString = extras.getString("STRING_I_NEED");
            }
        } else {
            newString = (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        // With rows, the pages are built and the stored position is reset to 0. With none,
        // MainActivity starts, and this activity is not finished here.
        if (CheckDuplicateData() > 0) {


            GetFragmentByDatabase();

            // Get SharedPreferences
            SharedPreferences sharedPref = getSharedPreferences("Activity", MODE_PRIVATE);
            editor = sharedPref.edit();
            // The editor kept in the field here is the one the tab listener reuses, so this
            // assignment must happen before any user tab change.
            editor.putString("", "0");
            editor.apply();


            new CountDownTimer(10000, 20000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    isFinishing();
                }
            }.start();


        } else {

            startActivity(new Intent(FragmentLoadTempleteActivity.this, MainActivity.class));
        }

    }

    public  void  reviewManagement() {

        // No review info is available when the review request failed
        if (reviewInfo == null) {
            return;
        }
        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // The flow has finished. The API does not indicate whether the user
                // reviewed or not, or even whether the review dialog was shown. Thus, no
                // matter the result, we continue our app flow.
                Log.v(">>>>>>myTag", "Review process completed");
            }
        });

    }


    /**
     * Shows dialog_smart in an AlertDialog. The view with id dialog_rating_button_rate_later only
     * dismisses, so the dialog comes back on the next onCreate. The view with id
     * dialog_rating_button_never_rate stores buffer1 as true, launches the review and dismisses,
     * so the dialog is not shown again.
     */
    public void showWorkingDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FragmentLoadTempleteActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflating against the content view with attachToRoot false gives proper layout params
        // without adding the view to that parent.
        View dialogView = LayoutInflater.from(FragmentLoadTempleteActivity.this).inflate(R.layout.dialog_smart, viewGroup, false);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle("Is your Remote Working?");

        AlertDialog alertDialog = dialogBuilder.create();

        TextView notWorking = dialogView.findViewById(R.id.dialog_rating_button_rate_later);
        notWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

        TextView working = dialogView.findViewById(R.id.dialog_rating_button_never_rate);
        working.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("haverate", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();     //Creates an editor for SharedPreferences
                editor.putBoolean("buffer1", true);            //Adds new Boolean type item with key "buffer1"
                editor.apply();

                reviewManagement();
                alertDialog.dismiss();

            }
        });

        alertDialog.show();


    }

    /**
     * Reads fragment_menu_name rows whose _ID is non-zero and fills the four lists from the last
     * row back to the first. Page order is therefore the reverse of the query's row order. Only
     * fragment and device come from each row; every page gets frequency 34000 and the same frame
     * string. Afterwards it wires the pager and tabs to a new adapter.
     */
    private void GetFragmentByDatabase() {

        mDbHelper = new DbHelper(FragmentLoadTempleteActivity.this);
        db = mDbHelper.getWritableDatabase();


        String[] projection = {"_id", "remote_fragment", "device"};
        String selection = "_ID";
        Cursor cursor = db.query("fragment_menu_name", projection,
                selection, null, null, null, null);


        if (cursor.getCount() > 0) {
            // moveToLast followed by moveToPrevious until it returns false visits each row once in
            // reverse. With three rows, the lists receive rows 3, 2 and 1 in that order.
            cursor.moveToLast();

            fragment.add(cursor.getString(cursor.getColumnIndex("remote_fragment")));
            frequancy.add("34000");
            mainFrame.add("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
            device.add(cursor.getString(cursor.getColumnIndex("device")));

            while (cursor.moveToPrevious()) {

                fragment.add(cursor.getString(cursor.getColumnIndex("remote_fragment")));
                frequancy.add("34000");
                mainFrame.add("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
                device.add(cursor.getString(cursor.getColumnIndex("device")));


            }

            // The cursor is closed only when it has rows; onCreate calls this only when there are.
            cursor.close();
        }
        db.close();


        vpPager = findViewById(R.id.vpPager);
        // Keeps up to 10 pages on each side of the current one alive, so swiping between nearby
        // remotes does not rebuild them.
        vpPager.setOffscreenPageLimit(10);
        tabLayout = findViewById(R.id.pager_header);


        pagerPostion = vpPager.getCurrentItem();


        adapterViewPager = new MyFragmentPagerLoaderAdapter(getSupportFragmentManager(), fragment, frequancy, mainFrame, "test",
                device);
        vpPager.setCurrentItem(moveToNextPosition());
        vpPager.setAdapter(adapterViewPager);


        tabLayout.setupWithViewPager(vpPager);
        // setCurrentItem takes effect only once an adapter is attached, so this call, not the
        // earlier one, opens the start page. ViewPager clamps an index past the last page to the
        // last page.
        vpPager.setCurrentItem(moveToNextPosition());

        // Saves the selected or reselected tab index as a string under the empty key. It is added
        // after the initial setCurrentItem, so that first move is not saved.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                editor.putString("", "" + tab.getPosition());
                editor.apply();
                Log.v("tessssst", ">>>>>>" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                editor.putString("", "" + tab.getPosition());
                editor.apply();


            }
        });



    }

    @Override
    public void onBackPressed() {

        // On a second press within 20 s, super.onBackPressed finishes this activity; then the
        // stored position is cleared and MainActivity starts.
        if (doubleBackToExitPressedOnce) {

            super.onBackPressed();

            intent = new Intent(FragmentLoadTempleteActivity.this, MainActivity.class);
            ActivityNull();
            startActivity(intent);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 20000);
    }

    /**
     * putString with null removes the key, so later reads get their default value, such as null in
     * DvdRemote.
     */
    public void ActivityNull() {
        SharedPreferences sharedPref = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("", null);
        editor.apply();
    }

    /**
     * Parses newString into the start page and also stores it in saved. Null or non-numeric text
     * throws, which yields 0: "2" gives 2 and "x" gives 0.
     */
    public int moveToNextPosition() {
        try {
            saved = Integer.parseInt(newString);
        } catch (Exception e) {
            saved = 0;
        }
        return saved;
    }

    /**
     * Returns the number of rows with a non-zero _ID.
     */
    public int CheckDuplicateData() {
        String selectCountFirstTable = "_ID";
        // Replaces the mDbHelper and db fields with a new helper and connection and closes both
        // before returning, so GetFragmentByDatabase must open its own.
        mDbHelper = new DbHelper(FragmentLoadTempleteActivity.this);
        db = mDbHelper.getReadableDatabase();

        Cursor cursor = db.query("fragment_menu_name", new String[]{"_id", "remote_fragment", "device"},
                selectCountFirstTable, null, null, null, null);


        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chekable_menu, menu);
        // The check mark mirrors checkbox in the Vibration preferences, and it starts checked when
        // nothing has been saved yet.
        menu.findItem(R.id.Vibration).setChecked(getSharedPreferences("Vibration", MODE_PRIVATE).getBoolean("checkbox", true));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Clears the stored position before opening MainActivity, the same steps as up navigation
        // and a confirmed back press. The call then falls through to the superclass.
        if (id == R.id.Add_new_remote) {

            Intent intent = new Intent(FragmentLoadTempleteActivity.this, MainActivity.class);
            ActivityNull();
            startActivity(intent);
        }

        if (id == R.id.Vibration) {
            // Flips the checked state by hand, because checkable menu items do not toggle
            // themselves, and saves it. Returning true consumes the event.
            item.setChecked(!item.isChecked());

            SharedPreferences settings = getSharedPreferences("Vibration", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("checkbox", item.isChecked());
            editor.apply();


            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onSupportNavigateUp() {


        // Returns true without finishing this activity, after clearing the stored position and
        // opening MainActivity.
        intent = new Intent(FragmentLoadTempleteActivity.this, MainActivity.class);
        ActivityNull();
        startActivity(intent);
        return true;
    }


    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroy the adView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Create a new ad view and load an ad. This ad view is added to a container inside
     * the provided content view. */
    private void loadBanner() {
        // Create a new ad view.

        adView = new AdView(this);
         // Runs from the Runnable posted in onCreate, so the container has been measured.
         // removeAllViews keeps at most one banner in it.
         adView.setAdUnitId(getString(R.string.google_banner_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size based on the ad container's width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Converts the container width in pixels, or the screen width if it is not yet measured,
        // to dp by dividing by density. For example, 1080 px at density 2.75 gives 392 dp, which
        // sets the anchored adaptive banner for the current orientation.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
