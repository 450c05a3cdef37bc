/*
 * Builds the home screen: a grid of device categories, each pairing a label and icon with the
 * activity class it opens, plus a menu for sharing, email, a how-to-use dialog and a privacy
 * dialog. onCreate starts the ad SDK, touches the local databases, then fills listItem and binds
 * it to the GridView through WordAdapter. The first entry's label shows the row count of the
 * fragment_menu_name table, read by count(). Each time the screen becomes visible, onStart runs
 * model(), which reads that count again and checks the phone's infrared hardware to decide whether
 * to open ModelsDevice on top. count(), model() and checkAndSendLastFragmentString all reassign
 * the shared mDbHelper and db fields, each opening a fresh helper and closing the database before
 * returning.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.altano.cobyuniversalremotecontrol.data.DbHelper;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    FirebaseDatabase database;
    DatabaseReference myRef;
    ArrayList<FireBaseDataBaseInformation> remote;
    /**
     * Grid entries in display order; a grid position is an index into this list, which the click
     * listener uses to find the activity class to start.
     */
    ArrayList<Word> listItem = new ArrayList<Word>();
    Intent intent;
    DbHelper mDbHelper;
    SQLiteDatabase db;
    Cursor cursor;
    Fragment mFragment;
    String userId;
    /**
     * Set by the first back press and cleared by a delayed Runnable, so a second press only exits
     * while it is still true.
     */
    private boolean isFirstBackPressed = false;
    /**
     * Row count of fragment_menu_name from the most recent count() or model() call; each call
     * overwrites it.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        MobileAds.initialize(this);

        // The shared DatabaseAccess instance is opened and closed at once, with no query between
        // the two calls.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        databaseAccess.close();

        // Runs before the grid is built; it reads no rows, so the grid does not depend on it.
        checkAndSendLastFragmentString();
        WordAdapter mWordAdapter = new WordAdapter(this, listItem, R.layout.grade);
        GridView mGridView = findViewById(R.id.gridview);

        // The count is read once here, so the label shows the row total at creation time; with 3
        // saved rows it reads "(3) Saved Remotes".
        listItem.add(new Word("(" + count() + ") Saved Remotes", R.drawable.save, FragmentLoadTempleteActivity.class));
        listItem.add(new Word("TV", R.drawable.ic_tv, RemoteTvList.class));
        listItem.add(new Word("AC", R.drawable.ic_ac, RemoteACList.class));
        listItem.add(new Word("Projector", R.drawable.projector, RemoteProjectorsList.class));
        listItem.add(new Word("Set-Top Box", R.drawable.settopbox, RemoteSetTopBoxList.class));
        listItem.add(new Word("DVD Player", R.drawable.ic_dvd, RemoteDVDPlayersList.class));
        listItem.add(new Word("Blu-Ray Player", R.drawable.blueray, RemoteBluRayPlayersList.class));
        listItem.add(new Word("AV Receiver", R.drawable.avreciver, RemoteAVReceiversList.class));
        listItem.add(new Word("Sound Bar", R.drawable.soundbar, RemoteSoundBarList.class));
        listItem.add(new Word("Home Theater", R.drawable.hometheater, RemoteHomeTheaterList.class));
        listItem.add(new Word("Camera", R.drawable.ic_photo_camera_black_24dp, RemoteCameraList.class));
        listItem.add(new Word("HDMI Switch", R.mipmap.hdmi, RemoteHDMISwitchList.class));
        listItem.add(new Word("Privacy Policy", R.drawable.ic_data_usage_black_24dp, Privacy.class));
        listItem.add(new Word("How to Use", R.drawable.ic_directions_black_24dp, Howtouse.class));


        // The adapter is attached after all fourteen entries are added; notifyDataSetChanged then
        // asks the grid to draw them.
        mGridView.setAdapter(mWordAdapter);
        mWordAdapter.notifyDataSetChanged();


        // set an item click listener on the GridView, which opens the screen of the chosen item
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // retrieveClassName gives the Class of the chosen entry; finish() then removes
                // this activity, so pressing Back on the new screen does not return to this
                // instance.
                intent = new Intent(MainActivity.this, listItem.get(position).retrieveClassName());
                startActivity(intent);
                finish();
            }

        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The ids are checked by separate if statements rather than an else chain, and each one
        // falls through to the superclass call at the end.
        int id = item.getItemId();
        if (id == R.id.share_us) {
            // A plain-text ACTION_SEND intent carries the store link as its body and the store
            // title as its subject; the chooser lets the user pick any app that can share text.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = getString(R.string.play_store_url);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.play_store_title));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
        if (id == R.id.cotect_us) {
            // ACTION_SENDTO with a mailto URI only matches email apps; resolveActivity returns
            // null when none is installed, and then a toast is shown instead of starting the
            // chooser.
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", getString(R.string.email), null));
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
            email.putExtra(Intent.EXTRA_TEXT, "");

            if (email.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(email, "Send email..."));
            } else
                Toast.makeText(this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();

        }
        if (id == R.id.Rate_us) {

            // The Rate_us item shows a bare Dialog whose only content is a vertical LinearLayout
            // holding one TextView with the howToUse text.
            final Dialog dialog = new Dialog(this);
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);
            TextView mTextView = new TextView(this);
            mTextView.setText(howToUse(this));
            // setPadding takes pixels, so the 114 inset on each side is not scaled for screen
            // density.
            mTextView.setPadding(114, 114, 114, 114);
            ll.addView(mTextView);
            dialog.setContentView(ll);
            dialog.show();
        }
        if (id == R.id.Privacy) {
            // The privacy_policy layout is inflated without a parent; its textmsg view is emptied
            // because the policy text goes in the builder's message and the inflated view is only
            // placed below it.
            View myTinyView = LayoutInflater.from(this).inflate(R.layout.privacy_policy, null);
            TextView mTextView = myTinyView.findViewById(R.id.textmsg);
            mTextView.setText("");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Privacy Policy\n\n");
            builder.setMessage(PRIVACY_POLICY);


            mTextView.setPadding(114, 114, 114, 114);
            builder.setView(myTinyView);
            // create() builds the dialog from the title, message and view set above, and show()
            // displays it.
            AlertDialog dialog = builder.create();// display dialog
            dialog.show();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads a string from the private "Activity" preferences and logs it, then opens the remote
     * table for _id, frequency and main_frame and closes the cursor and database without reading
     * any row.
     */
    public void checkAndSendLastFragmentString() {
        SharedPreferences settings = getSharedPreferences("Activity", MODE_PRIVATE);
        String fragment = settings.getString("", null);
        Log.v("MainActivity", "This is the Activity " + fragment);


        mDbHelper = new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "frequency",
                "main_frame",
        };

        // The cursor is a local variable that hides the cursor field, so this method leaves the
        // field unchanged.
        Cursor cursor = db.query("remote", projection, "_ID", null, null, null,
                null);

        db.close();
        cursor.close();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, including on return from another
        // screen, so the IR check and count are redone each time.
        model();

    }

    /**
     * Counts the rows in fragment_menu_name, then decides from that count and the IR hardware
     * whether ModelsDevice should open.
     */
    public void model() {

        mDbHelper = new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment",
                "device",
        };

        cursor = db.query("fragment_menu_name", projection, "_ID", null, null, null,
                null);
        // The count is taken before the cursor is closed, because a closed cursor cannot be
        // queried.
        count = cursor.getCount();

        db.close();
        cursor.close();


        // getSystemService can return null when the consumer IR service is absent; in that case
        // none of the branches below runs and no screen is started.
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        if (mCIR != null) {

            // Ensure the device has an emitter.
            try {
                if (mCIR.hasIrEmitter()) {
               // With an emitter present, ModelsDevice opens only when no rows exist: a count of 0
               // starts it, a count of 2 leaves the home screen as it is.
               if (count==0) {
                        Intent intent = new Intent(this, ModelsDevice.class);
                        startActivity(intent);
                    }


                } else {
                    // Without an IR emitter, ModelsDevice opens whatever the count is.
                    Intent intent = new Intent(this, ModelsDevice.class);
                    startActivity(intent);

                }
            } catch (Exception e) {
                // Any exception thrown by hasIrEmitter is handled like a missing emitter and also
                // opens ModelsDevice.
                Intent intent = new Intent(this, ModelsDevice.class);
                startActivity(intent);

            }
        }

    }


    /**
     * Runs the same fragment_menu_name query as model() and returns the row count as text; 5 rows
     * give "5". It also updates the count field and reassigns the shared mDbHelper, db and cursor
     * fields.
     */
    public String count() {
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment",
                "device",
        };

        cursor = db.query("fragment_menu_name", projection, "_ID", null, null, null,
                null);
        count = cursor.getCount();

        db.close();
        cursor.close();

        return count + "";
    }


    @Override
    public void onBackPressed() {
        // The first press shows the prompt; a second press within 20 s hides the task and finishes.
        if (isFirstBackPressed) {
            // moveTaskToBack(true) sends the whole task to the background before finish() removes
            // this activity.
            moveTaskToBack(true);
            this.finish();
        } else {
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The flag is set before the reset is posted, so a second press inside the window
            // takes the exit branch.
            isFirstBackPressed = true;
            // new Handler() binds to the looper of the calling thread, here the main thread, so
            // the reset runs on the UI thread after 20000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstBackPressed = false;
                }
            }, 20000);
        }

    }

    /**
     * The privacy policy text, shown by the menu's Privacy item and by the Privacy screen.
     */
    static final String PRIVACY_POLICY = "We Brightwave (“Brightwave”, “We”, “Us”, “Our”) take care of the privacy of our users (“You”, “Yours”) very seriously. \n\n" +
                    "We have described everything briefly in the content below so we request you to go through the whole content in order to understand everything. After reading the whole content which is connected to this account which will include the android applications, you acknowledge that you accept all the practices and policies included in the document.\n" +
                    "All trademarks, trade names, and logos of third parties featured on the Applications or the Site belong to their respective owners.\n" +
                    "\n" +
                    "Therefore, you consent that we will collect and use your information as follows:\n" +
                    "\n" +
                    "CONSENT AND MODIFICATION:\n" +
                    "\n" +
                    "By using our products and services you agree to the terms of privacy policy and to the collection and usage of your personal information. If you don’t agree to these terms, please don’t use our products and services. We reserve the right to change or modify our privacy policy any time so please visit our privacy policy to see the most recent version of it.\n" +
                    "\n" +
                    "WHAT KIND OF INFORMATION WE COLLECT\n" +
                    "\n" +
                    "We collect the following information from users:\n" +
                    "\n" +
                    "1)\tMobile Model No: \n" +
                    "\n" +
                    "We may collect your mobile model number in order to know if your mobile model supports the application we have developed. This is also helpful to solve any issue you face during the usage of our applications.\n" +
                    "\n" +
                    "2)\tTV Model No: \n" +
                    "\n" +
                    "We may collect your TV models number to help us find the support of your TV model so that it can be compatible with our android applications.\n" +
                    "\n" +
                    "3)\tContact Information: \n" +
                    "\n" +
                    "If you choose to participate in certain features such as contacting us for help through the Service, you may provide us, and we may collect, your contact information, including your email address, (\"Contact Information\").\n" +
                    "\n" +
                    "4)\tDevice Information: \n" +
                    "\n" +
                    "If you access the Service from a mobile phone, tablet, or other electronic device, we may collect and store information such as device type, operating system version and type, unique identifiers (such as Android Advertising ID, VIN, MAC address, and IDFA), location information, content consumed (validated by audio content recognition), carrier, and other related information (through methods such as mobile “SDKs”) for that device (the “Device Data”).\n" +
                    "\n" +
                    "We may collect and share precise location information, through methods such as mobile “SDKs”. This location information may be used by itself, aggregated, or combined with mobile identifiers (such as IDFAs and Android IDs), and shared with third parties, for purposes related to advertising, attribution (e.g., measuring ad performance) analytics and research. You can remove your consent to having your location data collected by changing the settings on your device. You can opt-out from any interest-based advertising through your device settings. When you have opted out using this setting on a device, advertisers will not use in-app information collected from that device to infer your interests or serve ads to that device that are targeted based on your inferred interests.\n" +
                    "\n" +
                    "5)\tContent Interests: \n" +
                    "\n" +
                    "When you use the Service, we keep track of what content you engage with (“Content Data”).\n" +
                    "\n" +
                    "THIRD PART LIBRARIES\n" +
                    "\n" +
                    "Our applications may use third party libraries and softwares. These third party libraries help us to implement things more smoothly and help us design efficient applications.\n" +
                    "\n" +
                    "USERS WITH WHOM YOU SHARE YOUR INFORMATION\n" +
                    "\n" +
                    "We are not responsible if you share your information with other users, because we cannot control this. So be careful while discussing things about our products on blogs and forums.\n" +
                    "\n" +
                    "SECURITY\n" +
                    "\n" +
                    "We are totally concerned about keeping your personal information confidential. But be careful because the security measures we apply does not guarantee 100% of unauthorized access to your personal data.\n" +
                    "\n" +
                    "SENSITIVE INFORMATION\n" +
                    "\n" +
                    "We ask that you not send us, and you not disclose, any sensitive Personal Information (e.g., information related to racial or ethnic origin, political opinions, religion or other beliefs, health, sexual orientation, criminal background or membership in past organizations, including trade union memberships) on or through an Application, the Services or the Site or otherwise to us.\n" +
                    "\n" +
                    "CALIFORNIA PRIVACY RIGHTS\n" +
                    "\n" +
                    "We do not disclose your Personal Information to third parties for the third parties’ direct marketing purposes, unless you first affirmatively agree to that disclosure.\n" +
                    "\n" +
                    "California Civil Code Section 1798.83 permits user who are California residents to request certain information regarding disclosure of Personal Information to third parties for their direct marketing purposes. If you would like more information with respect to your privacy rights under California law, you may contact us at the contact point below. Please reference your request as “California Privacy Policy Disclosure Information.”\n" +
                    "\n" +
                    "CONTACTING US / REPORTING VIOLATIONS\n" +
                    "\n" +
                    "If you have any questions or comments about this Policy or our privacy practices, or to report any violations of the Policy or abuse of an Application, please contact us at help@brightwave.example.\n" +
                    "\n";

    /**
     * The how-to-use text, shown by the menu's Rate_us item and by the Howtouse screen.
     */
    static String howToUse(Context context) {
        // The brand resource is inserted three times; the context is used only to resolve that
        // string.
        return "How to Use:\n----------------------\n\nPoint your phone towards " + context.getString(R.string.brand) + " Device.\n\nPress Power button and wait for Device to turn ON or OFF. \n\n" +

                    "If your Device is turned ON by " + context.getString(R.string.brand) + " Remote, Select “Working” and enjoy.\n\nIf your Device is Not Turned ON by " + context.getString(R.string.brand) + " Remote, Select “Not Working” and Try next Remote.\n\nTry same process until your Device gets ON.\n\n" + "For any enquiry feel free to Contact Us.";
    }

}
