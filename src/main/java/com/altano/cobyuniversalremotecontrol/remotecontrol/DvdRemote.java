/*
 * Shows a four-entry list that launches other activities, plus an options menu. onCreate starts
 * the ads SDK and opens and closes DatabaseAccess. It then calls checkAndSendLastFragmentString,
 * which logs the stored tab position and queries the local remote table. Each list entry starts
 * its target activity and finishes this one. The options menu shares the store link, composes an
 * email, or shows a usage dialog or the privacy policy. Leaving by back needs two presses within
 * 20 s, tracked by the isFirstBackPressed flag that onBackPressed and its delayed reset share.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.altano.cobyuniversalremotecontrol.data.DbHelper;

import java.util.ArrayList;

public class DvdRemote extends AppCompatActivity {

    ArrayList<FireBaseDataBaseInformation> remote;
    int restoredText;

    Fragment mFragment;

    Cursor cursor;
    DbHelper mDbHelper;
    SQLiteDatabase db;
    Intent intent;
    FirebaseDatabase database;
    DatabaseReference myRef;
    String userId;
    int adNumber;
    /**
     * Backs the list view. The click position indexes straight into this list to pick the activity
     * class to start, so entry order decides what each row opens.
     */
    ArrayList<Word> listItem = new ArrayList<>();
    /**
     * The first back press sets this and a delayed Runnable clears it; onBackPressed exits only
     * while it is true.
     */
    private boolean isFirstBackPressed = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dvd_remote);

        // Starts Mobile Ads SDK initialization, which runs asynchronously; this activity creates
        // no ad view itself.
        MobileAds.initialize(this);
        // Opens and then closes the DatabaseAccess instance at once, so no connection from it
        // stays open past onCreate.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        databaseAccess.close();

        // Runs before the list is built. It only logs and queries, so nothing on screen depends on
        // it.
        checkAndSendLastFragmentString();

        // The adapter is built over listItem before the four entries are added. Calling
        // notifyDataSetChanged after setAdapter makes the list show them.
        WordAdapter itemAdepter = new WordAdapter(this, listItem, R.layout.grade_dvd);
        ListView gridViewList = findViewById(R.id.gridview);

        // Position 0 opens FragmentLoadTempleteActivity, 1 RemoteCameraList, 2 Privacy and 3
        // Howtouse; reordering these lines changes what each row starts.
        listItem.add(new Word("Saved Remotes", R.drawable.save, FragmentLoadTempleteActivity.class));
        listItem.add(new Word("Camera", R.drawable.ic_photo_camera_black_24dp, RemoteCameraList.class));
        listItem.add(new Word("Privacy Policy", R.drawable.ic_data_usage_black_24dp, Privacy.class));
        listItem.add(new Word("How to Use    ", R.drawable.ic_directions_black_24dp, Howtouse.class));

        gridViewList.setAdapter(itemAdepter);
        itemAdepter.notifyDataSetChanged();

        // setOnItemClickListener holds a single listener, so the identical one set below replaces
        // this one.
        gridViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(DvdRemote.this, listItem.get(position).retrieveClassName());
                startActivity(intent);
                finish();
            }


        });

        gridViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // retrieveClassName gives the target activity of the tapped entry. finish then
                // removes this screen from the back stack.
                intent = new Intent(DvdRemote.this, listItem.get(position).retrieveClassName());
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
        // The four ids are tested in separate if blocks, so at most one matches, and every path
        // still reaches the superclass call at the end.
        int id = item.getItemId();


        if (id == R.id.share_us) {
            // ACTION_SEND with text/plain lets any sharing app receive the store URL as body and
            // the store title as subject. createChooser shows the app picker every time.
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String ShareContent = getString(R.string.play_store_url);

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.play_store_title));
            sendIntent.putExtra(Intent.EXTRA_TEXT, ShareContent);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
        if (id == R.id.cotect_us) {
            // ACTION_SENDTO with a mailto URI limits the choice to email apps, addressed to the
            // email string resource, with an empty body.
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.email), null));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            // The chooser is started only when an app resolves the intent.
            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(sendIntent, "Send email..."));
            } else {
                // Without an email app the user sees only this short toast, and no activity
                // starts.
                Toast.makeText(this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();

            }

        }

        if (id == R.id.Rate_us) {

            // The Rate_us item opens a plain Dialog with usage steps. Its layout is built in code
            // as a vertical LinearLayout holding one TextView.
            Dialog dialogUse = new Dialog(this);

            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView tv = new TextView(this);
            // The brand string resource is spliced in three times, so the steps name the
            // configured TV brand.
            tv.setText("How to Use:" + "\n----------------------\n" + "\n" + "Point your phone towards " + getString(R.string.brand) + " TV.\n" + "\n" + "Press Power button and wait for TV to turn ON or OFF. \n" + "\n" + "If your Device is turned ON by " + getString(R.string.brand) + " Remote, Select “Working” and enjoy.\n" + "\n" + "If your Device is Not Turned ON by " + getString(R.string.brand) + " Remote, Select “Not Working” and Try next TV Remote.\n" + "\n" + "Try same process until your TV gets ON.\n" + "\n" + "For any enquiry feel free to Contact Us.");
            // setPadding takes pixels, so the 114 px inset looks smaller on denser screens.
            tv.setPadding(114, 114, 114, 114);
            layout.addView(tv);
            dialogUse.setContentView(layout);
            dialogUse.show();

        }

        if (id == R.id.Privacy) {

            // The privacy_policy layout is inflated with no parent and its textmsg view is
            // blanked. The policy text goes into setMessage, and the custom view only adds an
            // empty padded area below it.
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.privacy_policy, null);
            TextView message = view.findViewById(R.id.textmsg);
            message.setText("");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Privacy Policy" + "\n" + "\n");
            alertDialog.setMessage("We Sample Apps (“Sample Apps”, “We”, “Us”, “Our”) take care of the privacy of our users (“You”, “Yours”) very seriously. " + "\n" + "\n" +
                    "We have described everything briefly in the content below so we request you to go through the whole content in order to understand everything. After reading the whole content which is connected to this account which will include the android applications, you acknowledge that you accept all the practices and policies included in the document." + "\n" +
                    "All trademarks, trade names, and logos of third parties featured on the Applications or the Site belong to their respective owners." + "\n" + "\n" +
                    "Therefore, you consent that we will collect and use your information as follows:" + "\n" + "\n" +
                    "CONSENT AND MODIFICATION:" + "\n" + "\n" +
                    "By using our products and services you agree to the terms of privacy policy and to the collection and usage of your personal information. If you don’t agree to these terms, please don’t use our products and services. We reserve the right to change or modify our privacy policy any time so please visit our privacy policy to see the most recent version of it." + "\n" + "\n" +
                    "WHAT KIND OF INFORMATION WE COLLECT" + "\n" + "\n" +
                    "We collect the following information from users:" + "\n" + "\n" +
                    "1)\tMobile Model No: " + "\n" + "\n" +
                    "We may collect your mobile model number in order to know if your mobile model supports the application we have developed. This is also helpful to solve any issue you face during the usage of our applications." + "\n" + "\n" +
                    "2)\tTV Model No: " + "\n" + "\n" +
                    "We may collect your TV models number to help us find the support of your TV model so that it can be compatible with our android applications." + "\n" + "\n" +
                    "3)\tContact Information: " + "\n" + "\n" +
                    "If you choose to participate in certain features such as contacting us for help through the Service, you may provide us, and we may collect, your contact information, including your email address, (\"Contact Information\")." + "\n" + "\n" +
                    "4)\tDevice Information: " + "\n" + "\n" +
                    "If you access the Service from a mobile phone, tablet, or other electronic device, we may collect and store information such as device type, operating system version and type, unique identifiers (such as Android Advertising ID, VIN, MAC address, and IDFA), location information, content consumed (validated by audio content recognition), carrier, and other related information (through methods such as mobile “SDKs”) for that device (the “Device Data”)." + "\n" + "\n" +
                    "We may collect and share precise location information, through methods such as mobile “SDKs”. This location information may be used by itself, aggregated, or combined with mobile identifiers (such as IDFAs and Android IDs), and shared with third parties, for purposes related to advertising, attribution (e.g., measuring ad performance) analytics and research. You can remove your consent to having your location data collected by changing the settings on your device. You can opt-out from any interest-based advertising through your device settings. When you have opted out using this setting on a device, advertisers will not use in-app information collected from that device to infer your interests or serve ads to that device that are targeted based on your inferred interests." + "\n" + "\n" +
                    "5)\tContent Interests: " + "\n" + "\n" +
                    "When you use the Service, we keep track of what content you engage with (“Content Data”)." + "\n" + "\n" +
                    "THIRD PART LIBRARIES" + "\n" + "\n" +

                    "Our applications may use third party libraries and softwares. These third party libraries help us to implement things more smoothly and help us design efficient applications." + "\n" + "\n" +

                    "USERS WITH WHOM YOU SHARE YOUR INFORMATION" + "\n" + "\n" +

                    "We are not responsible if you share your information with other users, because we cannot control this. So be careful while discussing things about our products on blogs and forums." + "\n" + "\n" +

                    "SECURITY" + "\n" + "\n" +

                    "We are totally concerned about keeping your personal information confidential. But be careful because the security measures we apply does not guarantee 100% of unauthorized access to your personal data." + "\n" + "\n" +

                    "SENSITIVE INFORMATION" + "\n" + "\n" +

                    "We ask that you not send us, and you not disclose, any sensitive Personal Information (e.g., information related to racial or ethnic origin, political opinions, religion or other beliefs, health, sexual orientation, criminal background or membership in past organizations, including trade union memberships) on or through an Application, the Services or the Site or otherwise to us." + "\n" + "\n" +

                    "CALIFORNIA PRIVACY RIGHTS" + "\n" + "\n" +

                    "We do not disclose your Personal Information to third parties for the third parties’ direct marketing purposes, unless you first affirmatively agree to that disclosure." + "\n" + "\n" +

                    "California Civil Code Section 1798.83 permits user who are California residents to request certain information regarding disclosure of Personal Information to third parties for their direct marketing purposes. If you would like more information with respect to your privacy rights under California law, you may contact us at the contact point below. Please reference your request as “California Privacy Policy Disclosure Information.”" + "\n" + "\n" +

                    "CONTACTING US / REPORTING VIOLATIONS" + "\n" + "\n" +

                    "If you have any questions or comments about this Policy or our privacy practices, or to report any violations of the Policy or abuse of an Application, please contact us at contact@sampleapps.example" + "\n" + "\n");


            message.setPadding(114, 114, 114, 114);
            alertDialog.setView(view);
            // A new dialog is created and shown on every tap of the item, and no reference to it
            // is kept.
            AlertDialog mAlertDialog = alertDialog.create();
            mAlertDialog.show();

        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the value under the empty key of the Activity preferences and logs it.
     * FragmentLoadTempleteActivity writes the selected tab index there and removes it on exit, so
     * null means no position is stored.
     */
    public void checkAndSendLastFragmentString() {

        SharedPreferences sharedPreferences = getSharedPreferences("Activity", MODE_PRIVATE);
        String saved = sharedPreferences.getString("", null);
        Log.v("DvdRemote", "This is the Activity " + saved);

       // The WHERE clause is the bare column _ID, so SQLite keeps only rows of remote whose _ID is
       // non-zero and not null.
       mDbHelper = new DbHelper(this);
       db = mDbHelper.getReadableDatabase();
       Cursor cursor1 = db.query("remote", new String[]{"_id", "frequency", "main_frame"},
               "_ID", null, null, null, null);
       db.close();
       cursor1.close();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The first press shows the prompt; a second press within 20 s sends the task to the
     * background and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (isFirstBackPressed) {
            moveTaskToBack(true);
            finish();
        }else
        {
            Toast.makeText(DvdRemote.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            isFirstBackPressed = true;
            // The Handler is created on the UI thread, where onBackPressed runs, so the reset
            // Runnable runs there too. After 20000 ms a press shows the prompt again instead of
            // exiting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstBackPressed = false;
                }
            }, 20000);
        }

    }

}
