package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.altano.cobyuniversalremotecontrol.data.DbHelper;

import java.util.Objects;

/**
 * this class extends Fragment for working of fragment
 */

public class LocalPowerFragment extends Fragment {
    /**
     * Title of the candidate page; it is also the key stored in fragment_menu_name and used to
     * look for duplicates.
     */
    private String title = "";   //The user has to select one file and those fragment file name came here ex: on Fragment or Off fragment
    // if  poweron .txt has selected here title will be poweron Fragment
    private int page = 0;

    private String frequancy = "";   // Pick Up frequency
    private String pattern = "";    //Pick Up Frequency pattern

    String model = "";             //Brand store here ex:LG , Samsung, Hisense
    String device = "";           //Device Store Here ex: Set--top-box , Tv,
    private int mFreq = 0;
    /**
     * Number of pages in the pager; the page with index mTotalSize - 1 is the last candidate.
     */
    int mTotalSize = 0;    //Store a total Size of the list from database ex: Power on Power Off will have a page of Power Fragment , Power ON Fragment and Power Off Fragment


    Cursor cursor;            //A cursor is the result set from a query. for moving item from / to cursor
    DatabaseReference myRef;
    SQLiteDatabase db;       //for managing data setup (creating data ,Fetch Data,Store Data,Setup Data)
    public DbHelper mDbHelper;    //for handling data setup (creating data ,Fetch Data,Store Data,Setup Data)


    // newInstance constructor for creating fragment with arguments
    public static LocalPowerFragment newInstance(int page, String title, String frequancy, String pattern, String model, String device, int mTotalSize) { //title = ex: Power On Fragment
        // Values go through the arguments bundle so they are restored when the system recreates
        // the fragment.
        LocalPowerFragment fragmentFirst = new LocalPowerFragment(); //fragment return
        Bundle args = new Bundle();         // preserve variable value via fragment
        args.putInt("someInt", page); // this is for integer (Bundle type enable)
        args.putString("someTitle", title); // for String (Bundle type enable)
        args.putString("someFreq", frequancy); // for frequency String (Bundle type enable)
        args.putString("somePat", pattern); // for pattern String (Bundle type enable)
        args.putString("someModel", model); // for model String (Bundle type enable)
        args.putString("someDevice", device); // for device String (Bundle type enable)
        args.putInt("someTotalSize", mTotalSize); // for  integer type(Bundle type enable)
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are always set by newInstance; a fragment built any other way would fail here
        // on null arguments.
        page = getArguments().getInt("someInt", 0); // getting getArguments method variable someInt(return integer no)
        title = getArguments().getString("someTitle");
        frequancy = getArguments().getString("someFreq");
        pattern = getArguments().getString("somePat");
        model = getArguments().getString("someModel");
        device = getArguments().getString("someDevice");
        mTotalSize = getArguments().getInt("someTotalSize");// total Size of list

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create function
        View view = inflater.inflate(R.layout.fragment_power, container, false);// fragment_power to that fragment_power layout file
        final Activity activity = getActivity();


        Log.v("Current Page &  TN", page + ">>>>" + mTotalSize);
        // The stored frequency must be a decimal integer string; anything else throws
        // NumberFormatException and the view is never created.
        mFreq = Integer.parseInt(frequancy);
        switch (device) { // Setting up Text view


            case "SoundBar":

                // Non-power devices hide the power button and reuse the Volume_up text view as
                // their test button, relabelled for HDMISwitch and Set-top-box.
                view.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.Volume_up).setVisibility(View.VISIBLE);
                view.findViewById(R.id.Volume_up).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new NewOnClickListener(getActivity(), mFreq, pattern, view).action();

                    }
                });
                break;

            case "HDMISwitch":

                view.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                TextView hdmi = view.findViewById(R.id.Volume_up);
                hdmi.setVisibility(View.VISIBLE);
                hdmi.setText("HDMI");
                hdmi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new NewOnClickListener(getActivity(), mFreq, pattern, view).action();

                    }
                });
                break;


            case "Set-top-box":


                view.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                TextView channelUp = view.findViewById(R.id.Volume_up);
                channelUp.setVisibility(View.VISIBLE);
                channelUp.setText("Channel Up");
                channelUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NewOnClickListener(getActivity(), mFreq, pattern, view).action();
                    }
                });
                break;

            case "Camera":

                view.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                ImageView shutter = view.findViewById(R.id.shutter);
                TextView ok = view.findViewById(R.id.chechpower);
                ok.setText("Tap the Shutter Button to test your Camera");
                shutter.setVisibility(View.VISIBLE);
                shutter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        new NewOnClickListener(getActivity(), mFreq, pattern, view).action();


                    }
                });

                break;
            default:
                // Every device type not handled above, including plain power remotes, tests with
                // the power button.
                view.findViewById(R.id.power).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        new NewOnClickListener(getActivity(), mFreq, pattern, view).action();
                    }
                });


        }


        view.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() { // this is for working button

            public void onClick(View v) {

                // working 버튼을 누르면 버튼 색상 변경
                view.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));

                // 만약 중복된 데이터가 있는지 CheckDuplicateData()을 통해 확인
                boolean data = CheckDuplicateData();

                // Asserts are usually disabled on Android, so a detached fragment still reaches
                // the call below and throws a NullPointerException.
                assert getActivity() != null;
                SharedPreferences preferences = getActivity().getSharedPreferences("Activity", Context.MODE_PRIVATE);
                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();


                // A new title is added as a row; an existing one has its rows with that title
                // deleted and one fresh row inserted, so the table ends with one entry per title
                // either way.
                if (!data) {  // if there is NO duplicate data in the list of "remote_fragment" from "fragment_menu_name" table


                    InsertDataDb(); // insert row's data into my database
                    DeletePowerDb(); // clear the power table

                    editor.putString("", "0");
                    editor.apply();

                    Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                    // Closing again here repeats work the helper methods already did.
                    db.close();
                    cursor.close();
                    intent.putExtra("STRING_I_NEED", "0");

                    startActivity(intent);

                } else { // There is YES duplicate data in the list of "remote_fragment" from "fragment_menu_name" table

                    editor.putString("", "0");
                    editor.apply();
                    
                    // if there is duplicate data of "fragment_menu_name" table, delete them then insert row's data into my database. 
                    InsertDuplicateData();
                    Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);

                    Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();


                    db.close();
                    cursor.close();
                    intent.putExtra("STRING_I_NEED", "0");

                    startActivity(intent);

                }

                // The progress dialog has no handle kept and is never dismissed here; it stays
                // until this screen goes away.
                ProgressDialog.show(getActivity(), "",
                        "Setting Up Your Remote...", true);


            }
        });

        // Moves to the next candidate; on the last one, where there is no next page,
        // FragmentMyActivity is opened for the same brand and device.
        view.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() { // Not working button sent it page 1 to 2
            public void onClick(View v) {
                ((LocalPowerActivity) activity).setCurrentItem(true);
                Log.v("Current Page &  TN", page + ">>>>" + mTotalSize);
                // Example: with 3 candidates the pages are 0 to 2, so only page 2 leaves this
                // screen.
                if (page == mTotalSize - 1) {
                    Intent intent = new Intent(getActivity(), FragmentMyActivity.class);
                    intent.putExtra("STRING_I_NEED", model);
                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                    startActivity(intent);
                }

            }

        });

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void InsertDataDb() { // inserting data into my database

        mDbHelper = new DbHelper(getActivity());       //new object created for calling DbHelper file to setup data

        db = mDbHelper.getWritableDatabase();  // This code is for retreving Dbhelper file data for calling sqlite DbHelper function that we have created to add value

        String[] columns = new String[]{"_id", "remote_fragment", "device"}; // columns to read from the fragment_menu_name table

        // The selection "_ID" only keeps rows whose _id is not zero or null; the result is read by
        // DeletePowerDb, which closes it.
        cursor = db.query("fragment_menu_name", columns, "_ID", null, null, null, null);

        // get the row's data and insert into fragment_menu_name table
        ContentValues values = new ContentValues(); // column values of the new row

        values.put("remote_fragment", title); // remote_fragment is the fragment's title Ex: Power On Fragment
        values.put("device", device); // device of the new row
        // The insert returns -1 on failure and that value is ignored, so a failed write still
        // moves on to the next screen.
        db.insert("fragment_menu_name", null, values); // here "insert"methos we are input  data in our database

        db.close();
    }

    public boolean CheckDuplicateData() { // check is there any duplicate data

        mDbHelper = new DbHelper(getActivity());       //new object created for calling DbHelper file to setup data

        db = mDbHelper.getReadableDatabase();  // This code is for retreving Dbhelper file data for calling sqlite DbHelper function that we have created to add value

        String columns[] = {"_id", "remote_fragment", "device"}; // columns to read from the fragment_menu_name table

        cursor = db.query("fragment_menu_name", columns, "_ID", null, null, null, null);

        boolean result = false;


        // Stops at the first row whose remote_fragment equals the title exactly, with case taken
        // into account.
        while (cursor.moveToNext() && !result) { // checking all list of remote_fragment from fragment_menu_name table
            if (cursor.getString(cursor.getColumnIndex("remote_fragment")).equals(title)) { // if duplcate data found this will get called.
                // ex Comparing remote_fragment values with Power On Fragment data
                result = true;

            }
        }

        db.close();
        cursor.close(); // to close cursor to avoid data leakage
        return result; // return boolean result
    }

    private void DeletePowerDb() { // deleting power list Data

        mDbHelper = new DbHelper(getActivity());       //new object created for calling DbHelper file to setup data

        db = mDbHelper.getWritableDatabase();  // This code is for retreving Dbhelper file data for calling sqlite DbHelper function that we have created to add value

        SharedPreferences preference = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("", "0");
        editor.apply();


        // Uses the cursor left open by InsertDataDb, so it must be called after that method.
        db.execSQL("delete from power"); // delete table  power row's from database
        cursor.close(); // to close cursor to avoid data leakage
        db.close(); // db  close for avoiding problem and data leakage

    }

    private void InsertDuplicateData() { // Setting duplicate data

        mDbHelper = new DbHelper(getActivity());       //new object created for calling DbHelper file to setup data

        db = mDbHelper.getWritableDatabase();  // This code is for retreving Dbhelper file data for calling sqlite DbHelper function that we have created to add value
        // Only rows equal to the title are deleted, as the duplicate check above compares exactly.
        db.delete("fragment_menu_name", "remote_fragment = ?", new String[]{
                title});
        // delete duplicated rows then add new row data into my database


        String columns[] = {"_id", "remote_fragment", "device"}; // columns to read from the fragment_menu_name table

        cursor = db.query("fragment_menu_name", columns, "_ID", null, null, null, null);


        ContentValues values = new ContentValues(); // column values of the new row


        values.put("remote_fragment", title); // remote_fragment is the fragment's title Ex: Power On Fragment
        values.put("device", device); // device of the new row
        db.insert("fragment_menu_name", null, values); // here "insert"methos we are input  data in our database

        db.close();// db  close for avoiding problem and data leakage
        cursor.close(); // to close cursor to avoid data leakage

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
