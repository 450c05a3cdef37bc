/*
 * Shows one candidate remote code (a frequency and a space-separated timing pattern) for a device
 * and model, lets the user test it, and saves it as the chosen remote when the user confirms it
 * works. newInstance packs the page data into arguments, onCreate reads them back, and
 * onCreateView turns the frequency and pattern strings into mPattern through freqPattern, then
 * wires the device-specific test control and the working and not-working buttons. On "working",
 * the title is looked up in the local fragment_menu_name and remote tables. A new title is saved
 * with its button rows fetched from Firebase; a known title only has its label row replaced.
 * Either way the Check screen opens. The DbHelper, database and cursor fields are shared, and each
 * helper method reassigns them.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.altano.cobyuniversalremotecontrol.data.DbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class FragmentPowerRemote extends Fragment {

    private String title;
    private int page;
    /**
     * Space-separated integer tokens; freqPattern multiplies each by the period derived from
     * mFreq.
     */
    private String pattern;
    /**
     * Frequency as text; null, empty or non-numeric text becomes 38000 in onCreateView.
     */
    private String frequancy;
    /**
     * Scratch string reused for each button row's comma-separated timing list before it is stored
     * in main_frame.
     */
    String mTrim;

    DatabaseReference myRef;
    String model;
    String device;

    /**
     * Shared by all database helpers below, and each helper reassigns them, so a later close()
     * acts on whatever the last helper left here.
     */
    public DbHelper mDbHelper;
    SQLiteDatabase db;
    Cursor cursor;
    /**
     * Parsed forms of frequancy and pattern: process holds the raw tokens, and mPattern holds the
     * scaled timings handed to the test control.
     */
    private int mFreq;
    private int[] mPattern;
    private String[] process;
    /**
     * Number of candidate pages; the not-working button treats page == mTotalSize - 1 as the last
     * one.
     */
    int mTotalSize;

    /**
     * Stores every input in the arguments bundle, which the framework keeps across fragment
     * recreation; the keys must match the ones onCreate reads.
     */
    public static FragmentPowerRemote newInstance(int page, String title, String frequancy, String pattern, String model, String device, int mTotalSize) {
        FragmentPowerRemote fragmentPowerRemote = new FragmentPowerRemote();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        args.putString("someFreq", frequancy);
        args.putString("somePat", pattern);
        args.putString("someModel", model);
        args.putString("someDevice", device);
        args.putInt("someTotalSize", mTotalSize);
        fragmentPowerRemote.setArguments(args);
        return fragmentPowerRemote;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; a missing int key reads as 0 and a
        // missing string as null.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
        frequancy = getArguments().getString("someFreq");
        pattern = getArguments().getString("somePat");
        model = getArguments().getString("someModel");
        device = getArguments().getString("someDevice");
        mTotalSize = getArguments().getInt("someTotalSize");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        final View view = inflater.inflate(R.layout.fragment_power, container, false);
        // Kept final so the not-working listener can cast it to FragmentMyActivity.
        final Activity activity = getActivity();
        try {
            // A null frequancy throws here and falls back to 38000, just like empty or non-numeric
            // text.
            if (frequancy.length() > 0)
                mFreq = Integer.parseInt(frequancy);
            else
                mFreq = 38000;
        } catch (Exception ignored) {
            mFreq = 38000;
        }

        try {
            // A null pattern makes split throw, so the fixed default pattern string is split
            // instead.
            process = pattern.split(" ");
        } catch (Exception e) {
            pattern = "340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812";
            process = pattern.split(" ");
        }
        // Must run after mFreq and process are set; every token has to parse as an int, and mFreq
        // must be nonzero for the period division.
        freqPattern();

        // The device types listed here hide the power button and show another control, while the
        // default case keeps the power button. Every branch hands the same mFreq and mPattern to a
        // new ClickListener and calls action(), so only the visible control and its label differ.
        switch (device) {
            case "SoundBar":
                view.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.Volume_up).setVisibility(View.VISIBLE);
                view.findViewById(R.id.Volume_up).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ClickListener(mFreq, mPattern, view, getActivity()).action();
                    }
                });
                break;
            case "Set-top-box": {
                view.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                TextView mTextview = view.findViewById(R.id.Volume_up);
                mTextview.setVisibility(View.VISIBLE);
                mTextview.setText("Channel Up");
                mTextview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ClickListener(mFreq, mPattern, view, getActivity()).action();
                    }
                });
                break;
            }
            case "HDMISwitch": {
                view.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                TextView mTextview = view.findViewById(R.id.Volume_up);
                mTextview.setVisibility(View.VISIBLE);
                mTextview.setText("HDMI");
                mTextview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ClickListener(mFreq, mPattern, view, getActivity()).action();
                    }
                });
                break;
            }
            // Camera pages also replace the prompt text and show the shutter image as the test
            // control.
            case "Camera": {
                view.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                ImageView mImageView = view.findViewById(R.id.shutter);
                TextView mTextView = view.findViewById(R.id.chechpower);
                mTextView.setText("Tap the Shutter Button to test your Camera");
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ClickListener(mFreq, mPattern, view, getActivity()).action();
                    }
                });
                break;
            }
            default:
                view.findViewById(R.id.power).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ClickListener(mFreq, mPattern, view, getActivity()).action();
                    }
                });
                break;
        }


        view.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The || short-circuits, so the remote table is read only when no label row
                // matches; each check opens and closes its own database handle.
                boolean stored = CheckDuplicateData() || LocalDuplicateData();
                SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The new code set is taken only when the title is absent from both local tables
                // and a network is up, because InsertDataDb fetches its buttons from Firebase; a
                // title already stored needs no network.
                if (!stored && isNetworkAvailable()) {

                    // The label row is written before the power table is cleared. InsertDataDb
                    // only registers the Firebase read, so the button rows arrive later, inside
                    // its listener.
                    InsertDataDb();
                    DeletePowerDb();
                    String mKey = "0";
                    editor.putString("", mKey);
                    editor.apply();

                    Intent mainIntent = new Intent(getActivity(), Check.class);
                    // These close the handles left in the shared fields by the helper calls above.
                    db.close();
                    cursor.close();
                    startActivity(mainIntent);
                    ProgressDialog.show(getActivity(),
                            "",
                            "Setting Up Your Remote...",
                            true);

                } else if (!stored) {
                    // Nothing is written and Check is not started; the dialog offers the Wi-Fi
                    // settings or a return to MainActivity.
                    noConnectionDialog();
                } else {
                    String mKey = "0";
                    editor.putString("", mKey);
                    editor.apply();
                    // A known title needs no Firebase read: only its label row is replaced, and
                    // its existing remote rows stay as they are.
                    InsertDuplicateData();
                    Intent mainIntent = new Intent(getActivity(), Check.class);
                    mainIntent.putExtra("STRING_I_NEED", mKey);
                    db.close();
                    cursor.close();
                    startActivity(mainIntent);
                    ProgressDialog.show(getActivity(),
                            "",
                            "Setting Up Your Remote...",
                            true);
                }
            }
        });


        // Calls setCurrentItem(1, true) on the host, so the hosting activity must be a
        // FragmentMyActivity or the cast throws.
        view.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentMyActivity) activity).setCurrentItem(1, true);
                // Only the last page also opens SendDeviceModelName with this model and device;
                // with mTotalSize 5, that is page 4.
                if (page == mTotalSize - 1) {
                    Intent mainIntent2 = new Intent(getActivity(), SendDeviceModelName.class);
                    mainIntent2.putExtra("STRING_I_NEED", model);
                    mainIntent2.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                    startActivity(mainIntent2);
                }
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Writes the label row right away, then registers a one-time Firebase read whose listener
     * writes one remote row per child button.
     */
    private void InsertDataDb() {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Setting Up Your Remote...");
        mProgressDialog.show();

        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();

        String selection =
                "_ID";

        // A WHERE clause of just "_ID" keeps the rows whose _id is neither null nor zero.
        cursor = db.query(
                "fragment_menu_name",   // The table to query
                new String[]{
                        "_id",
                        "remote_fragment",
                        "device"
                },             // The array of columns to return (pass null to get all)
                selection,         // The columns for the WHERE clause
                null,
                null,          // don't group the rows
                null,           // don't filter by row groups
                null               // The sort order
        );

        ContentValues labelvalues = new ContentValues();
        labelvalues.put("remote_fragment", title);
        labelvalues.put("device", device);
        db.insert("fragment_menu_name", null, labelvalues);

        // The Firebase URL is the base string resource followed by device, model and title; for
        // example, device TV, model M1 and title Code 2 give base/TV/M1/Code 2.
        String mKeys = getString(R.string.firebase) + "/" + device + "/" + model + "/" + title;
        myRef = FirebaseDatabase.getInstance().getReferenceFromUrl(mKeys);

        // A single reading, so the rows are inserted once.
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The outer handle is closed right after registration, so the listener opens its
                // own before writing.
                db = mDbHelper.getWritableDatabase();
                // Each stored button gets its own array, so this page's mPattern keeps the code its
                // button sends.
                int[] buttonPattern;
                String[] projection = {
                        "_id",
                        "button_fragment",
                        "device",
                        "brand",
                        "fragment",
                        "main_frame",
                        "frequency",
                };

                String selection =
                        "_id";

                cursor = db.query(
                        "remote",   // The table to query
                        projection,             // The array of columns to return (pass null to get all)
                        selection,         // The columns for the WHERE clause
                        null,
                        null,          // don't group the rows
                        null,           // don't filter by row groups
                        null               // The sort order
                );

                // One ContentValues object is reused, but every insert sets the same six keys, so
                // no value carries over from the previous child.
                ContentValues values = new ContentValues();

                // Each child is first read as FireBaseDataBaseInformation, where the frequency is
                // text. If that read, the parsing or the insert throws, or the read yields null,
                // the same child is read again as FireBaseDataBaseInformationInt.
                for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {
                    try {
                        FireBaseDataBaseInformation mFireBaseDataBaseInformation = childDataSnapshot.getValue(FireBaseDataBaseInformation.class);
                        if (mFireBaseDataBaseInformation != null) {
                            // period = 1000000 / frequency by integer division, so "40000" gives
                            // 25; a frequency that is missing, non-numeric or zero leaves the
                            // default of 26.
                            int period = 26;
                            try {
                                period = 1000000 / Integer.parseInt(mFireBaseDataBaseInformation.getFrequency());
                            } catch (Exception ignored) {
                            }
                            List<String> pat = null;
                            try {
                                // A missing main_frame makes split throw, and the fixed default
                                // pattern is used.
                                pat = new ArrayList<String>(Arrays.asList(mFireBaseDataBaseInformation.getMain_frame().split(" ")));
                            } catch (Exception e) {
                                pat = new ArrayList<String>(Arrays.asList("340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812".split(" ")));
                            }
                            try {
                                // Each token times period becomes one entry; for example, tokens
                                // "10 20" with period 25 give {250, 500}.
                                buttonPattern = new int[pat.size()];
                                for (int i = 0; i < pat.size(); i++) {
                                    buttonPattern[i] = Integer.parseInt(pat.get(i)) * period;
                                }
                                // Arrays.toString yields "[250, 500]", and removing the brackets
                                // leaves "250, 500", the comma-separated form stored in
                                // main_frame; the replaceAll then strips any of its listed
                                // characters.
                                mTrim = Arrays.toString(buttonPattern);
                                mTrim = mTrim.replace("[", "");
                                mTrim = mTrim.replace("]", "");
                                mTrim = mTrim.replaceAll("[|?*<\">+\\[\\]/']", "");
                                Log.v(">>>>>>>>>>>", ">>>>>>>>" + title);
                                values.put("fragment", title);
                                values.put("button_fragment", mFireBaseDataBaseInformation.getFragment());
                                values.put("device", device);
                                values.put("brand", model);
                                values.put("main_frame", mTrim);
                                values.put("frequency", mFireBaseDataBaseInformation.getFrequency());
                                db.insert("remote", null, values);
                                // Skips the second reading once this child's row is stored.
                                continue;
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // Reached when the first reading threw or gave null; here the frequency is an
                    // int.
                    FireBaseDataBaseInformationInt mFireBaseDataBaseInformationInt = childDataSnapshot.getValue(FireBaseDataBaseInformationInt.class);
                    if (mFireBaseDataBaseInformationInt != null) {
                        int period = 26;
                        try {
                            // A zero frequency throws ArithmeticException, which is caught, so
                            // period stays 26.
                            period = 1000000 / mFireBaseDataBaseInformationInt.getFrequency();
                        } catch (Exception ignored) {
                        }

                        List<String> pat;
                        try {
                            pat = new ArrayList<String>(Arrays.asList(mFireBaseDataBaseInformationInt.getMain_frame().split(" ")));
                        } catch (Exception e) {
                            pat = new ArrayList<String>(Arrays.asList("340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812".split(" ")));
                        }
                        buttonPattern = new int[pat.size()];
                        for (int i = 0; i < pat.size(); i++) {
                            buttonPattern[i] = Integer.parseInt(pat.get(i)) * period;
                        }
                        mTrim = Arrays.toString(buttonPattern);
                        mTrim = mTrim.replace("[", "");
                        mTrim = mTrim.replace("]", "");
                        mTrim = mTrim.replaceAll("[|?*<\">+\\[\\]/']", "");
                        values.put("fragment", title);
                        values.put("button_fragment", mFireBaseDataBaseInformationInt.getFragment());
                        values.put("device", device);
                        values.put("brand", model);
                        values.put("main_frame", mTrim);
                        // Stored as text, matching the string form written by the first reading.
                        values.put("frequency", String.valueOf(mFireBaseDataBaseInformationInt.getFrequency()));
                        db.insert("remote", null, values);
                    }
                }
                // Closes the listener's own cursor and database once every child has been
                // processed.
                cursor.close();
                db.close();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Only logs. No remote rows are written for this title, although its label row was
                // already inserted.
                Log.v("TAG>>>>>>>>>>", "Failed to read value.", error.toException());
            }
        });
        // dismiss() and close() run right after the listener is registered, without waiting for any
        // data.
        mProgressDialog.dismiss();
        cursor.close();
        db.close();

    }

    /**
     * Returns true when any fragment_menu_name row has remote_fragment exactly equal to title; the
     * loop stops at the first match because its condition checks found.
     */
    public boolean CheckDuplicateData() {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();
        boolean found = false;

        String selection =
                "_ID";

        cursor = db.query(
                "fragment_menu_name",   // The table to query
                new String[]{
                        "_id",
                        "remote_fragment",
                        "device"
                },             // The array of columns to return (pass null to get all)
                selection,         // The columns for the WHERE clause
                null,
                null,          // don't group the rows
                null,           // don't filter by row groups
                null               // The sort order
        );
        while (cursor.moveToNext() && !found) {
            String storedTitle = cursor.getString(
                    cursor.getColumnIndex("remote_fragment")
            );
            if (storedTitle.equals(title)) {
                found = true;
            }
        }
        db.close();
        cursor.close();
        return found;
    }

    /**
     * Runs the same exact-match scan over the fragment column of the remote table, so a title with
     * button rows counts as stored even without a label row.
     */
    public boolean LocalDuplicateData() {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();
        boolean found = false;

        String selection =
                "_ID";

        cursor = db.query(
                "remote",   // The table to query
                new String[]{
                        "fragment",
                        "_id",
                },             // The array of columns to return (pass null to get all)
                selection,         // The columns for the WHERE clause
                null,
                null,          // don't group the rows
                null,           // don't filter by row groups
                null               // The sort order
        );
        while (cursor.moveToNext() && !found) {
            String storedTitle = cursor.getString(
                    cursor.getColumnIndex("fragment")
            );
            if (storedTitle.equals(title)) {
                found = true;
            }
        }
        db.close();
        cursor.close();
        return found;
    }

    /**
     * Writes "0" to the Activity preferences, as the click handler does, then deletes every row of
     * the power table.
     */
    private void DeletePowerDb() {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();
        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String mKey = "0";
        editor.putString("", mKey);
        editor.apply();
        db.execSQL("delete from power");
        cursor.close();
        db.close();

    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * Shown when a new title needs Firebase but no network is up; "Wifi Settings" opens the system
     * Wi-Fi settings screen, and "Cancel" starts MainActivity.
     */
    public void noConnectionDialog() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setTitle("Network error");
        mBuilder.setMessage("There seems to be a connection problem. Please check your network connection and try again");

        mBuilder.setPositiveButton("Wifi Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            }
        });

        mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                startActivity(mainIntent);
            }
        });
        mBuilder.show();
    }

    /**
     * Replaces this title's label row by deleting before inserting, so it ends up with one fresh
     * row. Only rows equal to the title are deleted, as CheckDuplicateData compares exactly.
     */
    private void InsertDuplicateData() {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();
        String selection = "remote_fragment = ?";
        String[] selectionArgs = {title};
        db.delete("fragment_menu_name", selection, selectionArgs);
        String[] projection = {
                "_id",
                "remote_fragment",
                "device"

        };

        String querySelection =
                "_ID";

        cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                querySelection,         // The columns for the WHERE clause
                null,
                null,          // don't group the rows
                null,           // don't filter by row groups
                null               // The sort order
        );

        ContentValues labelvalues = new ContentValues();
        labelvalues.put("remote_fragment", title);
        labelvalues.put("device", device);

        db.insert("fragment_menu_name", null, labelvalues);

        db.close();
        cursor.close();
    }

    public void freqPattern() {
        // Integer division: mFreq 38000 gives period 26, so a token "10" becomes 260. Every token
        // is scaled this way into a fresh mPattern.
        int period = 1000000 / mFreq;
        List<String> pat = new ArrayList<String>(Arrays.asList(process));
        mPattern = new int[pat.size()];
        for (int i = 0; i < pat.size(); i++) {
            mPattern[i] = Integer.parseInt(pat.get(i)) * period;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
