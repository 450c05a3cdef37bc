/*
 * Walks the code-set search a user goes through for one brand and device. LocalPowerActivity pages
 * through code sets already saved in the local database, then hands over to FragmentMyActivity.
 * That screen pages through the code sets in the JSON tree written here for the firebase.data
 * property. Each page sends its power button, or the device's own button, through the consumer IR
 * shadow. Working saves the set into the fragment_menu_name and remote tables; Not Working turns
 * to the next page and, after the last one, to SendDeviceModelName. The tests read both tables
 * back with raw SQL to check what was stored.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.altano.cobyuniversalremotecontrol.data.DbHelper;
import com.altano.cobyuniversalremotecontrol.stubs.ShadowConsumerIrManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Trying code sets one by one until one works (FragmentMyActivity, LocalPowerActivity). */
@RunWith(RobolectricTestRunner.class)
public class FindCodeSetTest {

    // Carrier cycles; at 38000 Hz one cycle is 1000000 / 38000 = 26 us, at 40000 Hz 25 us.
    private static final String FIREBASE = "{"
            + "\"TV\": {\"Acme\": {"
            + "  \"Acme 1\": {\"1\": {\"fragment\": \"Power\", \"frequency\": \"38000\", \"main_frame\": \"342 171 21 64\"},"
            + "              \"2\": {\"fragment\": \"Volume_Up\", \"frequency\": \"38000\", \"main_frame\": \"342 171 21 21\"},"
            + "              \"3\": {\"fragment\": \"Mute\", \"frequency\": \"38000\", \"main_frame\": \"342 171 64 64\"}},"
            + "  \"Acme 2\": {\"1\": {\"fragment\": \"Mute\", \"frequency\": 40000, \"main_frame\": \"10 20\"},"
            + "              \"2\": {\"fragment\": \"PowerOn\", \"frequency\": 40000, \"main_frame\": \"30 40\"}},"
            + "  \"Acme 3\": {\"1\": {\"fragment\": \"Mute\", \"frequency\": \"38000\", \"main_frame\": \"1 2\"}}}},"
            + "\"SoundBar\": {\"Acme\": {\"S\": {\"1\": " + button("Power", "1 1") + ", \"2\": " + button("Volume_Up", "5 6") + "}}},"
            + "\"Set-top-box\": {\"Acme\": {\"B\": {\"1\": " + button("Power", "1 1") + ", \"2\": " + button("Channel_Up", "7 8") + "}}},"
            + "\"Camera\": {\"Acme\": {\"C\": {\"1\": " + button("Power", "1 1") + ", \"2\": " + button("Shutter", "9 10") + "}}},"
            + "\"HDMISwitch\": {\"Acme\": {\"H\": {\"1\": " + button("Mute", "1 1") + ", \"2\": " + button("Power", "11 12") + "}}}}";

    /**
     * Builds one button entry at 38000 Hz, so every non-TV device is timed at 26 us per cycle:
     * frame "5 6" becomes 130 and 156.
     */
    private static String button(String name, String frame) {
        return "{\"fragment\": \"" + name + "\", \"frequency\": \"38000\", \"main_frame\": \"" + frame + "\"}";
    }

    @Before
    public void writeFirebaseData() throws Exception {
        // Before each test the JSON goes to a temp file and its path goes to the firebase.data
        // system property; the matching @After clears the property.
        File file = File.createTempFile("firebase", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), FIREBASE.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.data", file.getPath());
    }

    @After
    public void restoreFirebaseData() {
        System.clearProperty("firebase.data");
    }

    private static Intent brand(Class<?> screen, String brand, String device) {
        // The brand and device travel under the same two extra keys that the list screens set, as
        // BrandListsTest checks.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("STRING_I_NEED", brand).putExtra("STRING_I_NEED_FOR_DEVICES", device);
    }

    /**
     * Starts straight at the online search for brand Acme and the given device, skipping the local
     * step.
     */
    private static FragmentMyActivity online(String device) {
        FragmentMyActivity activity = Robolectric.buildActivity(FragmentMyActivity.class,
                brand(FragmentMyActivity.class, "Acme", device)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();   // the Firebase answer
        return activity;
    }

    private static View page(AppCompatActivity activity, int position) {
        // The tag is the one FragmentPagerAdapter gives its fragments, "android:switcher:" plus
        // the pager id and the position, so a page's view is found by its position.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + position).getView();
    }

    private static ShadowConsumerIrManager ir(Activity activity) {
        // The IR service is a ShadowConsumerIrManager, which records the last frequency and
        // pattern sent and can report that no emitter exists.
        return Shadow.extract(activity.getSystemService(Context.CONSUMER_IR_SERVICE));
    }

    private static void saveLocally(String codeSet, String button, String device, String frequency, String frame) {
        // Writes one row of the remote table per button, with the same columns the Working button
        // fills; the brand is always Acme.
        ContentValues row = new ContentValues();
        row.put("fragment", codeSet);
        row.put("button_fragment", button);
        row.put("device", device);
        row.put("brand", "Acme");
        row.put("frequency", frequency);
        row.put("main_frame", frame);
        new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("remote", null, row);
    }

    /** Rows of a table as "col1|col2|..." strings, in insertion order. */
    private static List<String> rows(String sql) {
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                // Seeding the builder with column 0 and prefixing each later column with '|' gives
                // "a|b|c" with no trailing separator.
                StringBuilder row = new StringBuilder(cursor.getString(0));
                for (int i = 1; i < cursor.getColumnCount(); i++) {
                    row.append('|').append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void newBrandIsTriedOnlineAndWorkingSavesTheCodeSet() {
        LocalPowerActivity local = Robolectric.buildActivity(LocalPowerActivity.class,
                brand(LocalPowerActivity.class, "Acme", "TV")).setup().get();
        // With no saved rows for Acme TV, the local screen forwards at once to the online search.
        Intent next = shadowOf(local).getNextStartedActivity();
        assertEquals(FragmentMyActivity.class.getName(), next.getComponent().getClassName());

        FragmentMyActivity activity = Robolectric.buildActivity(FragmentMyActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.vpPager);
        assertEquals(2, pager.getAdapter().getCount());   // Acme 3 has no power button
        // Pages take the code-set names as titles, in JSON order.
        assertEquals("Acme 1", pager.getAdapter().getPageTitle(0));

        View page = page(activity, 0);
        // Working and Not Working stay hidden until the power button has been pressed.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.working).getVisibility());
        page.findViewById(R.id.power).performClick();
        assertEquals(38000, ir(activity).getLastFrequency());
        // "342 171 21 64" is in carrier cycles and each value is multiplied by 26 us at 38000 Hz:
        // 342 × 26 = 8892, 171 × 26 = 4446, 21 × 26 = 546, 64 × 26 = 1664.
        assertArrayEquals(new int[]{8892, 4446, 546, 1664}, ir(activity).getLastPattern());
        assertEquals(View.VISIBLE, page.findViewById(R.id.working).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.notworking).getVisibility());

        page.findViewById(R.id.working).performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(Check.class.getName(), check.getComponent().getClassName());
        // The save completes on the main looper, so it is idled before the tables are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Acme 1|TV"), rows("select remote_fragment, device from fragment_menu_name"));
        // Working stores every button of the set, not just Power, with each pattern already
        // converted to microseconds and joined with ", ".
        assertEquals(List.of(
                "Acme 1|Power|TV|Acme|38000|8892, 4446, 546, 1664",
                "Acme 1|Volume_Up|TV|Acme|38000|8892, 4446, 546, 546",
                "Acme 1|Mute|TV|Acme|38000|8892, 4446, 1664, 1664"),
                rows("select fragment, button_fragment, device, brand, frequency, main_frame from remote"));

        Check checkActivity = Robolectric.buildActivity(Check.class, check).setup().get();
        Intent saved = shadowOf(checkActivity).getNextStartedActivity();
        assertEquals(FragmentLoadTempleteActivity.class.getName(), saved.getComponent().getClassName());
        // Check then opens the saved remotes with "0" in STRING_I_NEED.
        assertEquals("0", saved.getStringExtra("STRING_I_NEED"));
    }

    @Test
    public void numericFrequencySetIsTestedWithItsPowerButtonAndSaved() {
        FragmentMyActivity activity = online("TV");
        View page = page(activity, 1);   // Acme 2: frequency as a number, PowerOn after Mute
        page.findViewById(R.id.power).performClick();
        assertEquals(40000, ir(activity).getLastFrequency());
        // At 40000 Hz a cycle is 25 us, so frame "30 40" becomes 750 and 1000; a frequency given
        // as a JSON number works like one given as a string.
        assertArrayEquals(new int[]{750, 1000}, ir(activity).getLastPattern());

        page.findViewById(R.id.working).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both buttons are stored in JSON order, Mute before PowerOn.
        assertEquals(List.of("Acme 2|Mute|40000|250, 500", "Acme 2|PowerOn|40000|750, 1000"),
                rows("select fragment, button_fragment, frequency, main_frame from remote"));
    }

    @Test
    public void notWorkingMovesOnAndAfterTheLastSetAsksForTheModel() {
        FragmentMyActivity activity = online("TV");
        ViewPager pager = activity.findViewById(R.id.vpPager);
        page(activity, 0).findViewById(R.id.power).performClick();
        page(activity, 0).findViewById(R.id.notworking).performClick();
        // Not Working on a page that is not the last only turns the pager; no screen is started.
        assertEquals(1, pager.getCurrentItem());
        assertNull(shadowOf(activity).getNextStartedActivity());

        page(activity, 1).findViewById(R.id.power).performClick();
        page(activity, 1).findViewById(R.id.notworking).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // After the last page the model-name form opens, with the brand and device passed on.
        assertEquals(SendDeviceModelName.class.getName(), next.getComponent().getClassName());
        assertEquals("Acme", next.getStringExtra("STRING_I_NEED"));
        assertEquals("TV", next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));

        // A brand without code sets goes there at once.
        FragmentMyActivity none = Robolectric.buildActivity(FragmentMyActivity.class,
                brand(FragmentMyActivity.class, "Nobody", "TV")).setup().get();
        // Idling delivers the empty answer for a brand missing from the JSON.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SendDeviceModelName.class.getName(),
                shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    /** Checks that the device's own control (label, or null for the shutter) stands in for Power, and presses it. */
    private static void pressOwnControl(View page, String device, String label) {
        // Camera has no labelled button and uses the shutter image; the other devices reuse the
        // Volume_up view with a different text.
        View control = page.findViewById(label == null ? R.id.shutter : R.id.Volume_up);
        assertEquals(device, View.INVISIBLE, page.findViewById(R.id.power).getVisibility());
        assertEquals(device, View.VISIBLE, control.getVisibility());
        if (label != null) {
            assertEquals(label, ((TextView) control).getText().toString());
        }
        control.performClick();
    }

    @Test
    public void otherDevicesAreTestedWithTheirOwnButton() {
        String[][] cases = {   // device, label (null: shutter image), expected pattern
                {"SoundBar", "Volume Up", "130 156"},
                {"Set-top-box", "Channel Up", "182 208"},
                {"Camera", null, "234 260"},
                {"HDMISwitch", "HDMI", "286 312"}};
        for (String[] c : cases) {
            FragmentMyActivity activity = online(c[0]);
            View page = page(activity, 0);
            pressOwnControl(page, c[0], c[1]);
            // The expected pattern is the device button's frame times 26 us: SoundBar's Volume_Up
            // "5 6" gives 130 156. HDMISwitch's HDMI control sends its Power frame "11 12" as 286
            // 312, not the Mute entry listed first.
            String[] cycles = c[2].split(" ");
            assertArrayEquals(c[0], new int[]{Integer.parseInt(cycles[0]), Integer.parseInt(cycles[1])},
                    ir(activity).getLastPattern());
            // Pressing the device's own button reveals Working, just as Power does on a TV page.
            assertEquals(c[0], View.VISIBLE, page.findViewById(R.id.working).getVisibility());
        }
    }

    @Test
    public void savedCodeSetIsTriedFromLocalRows() {
        // These three rows form two local code sets: Acme 1 with two buttons and Acme 2 with one.
        saveLocally("Acme 1", "Power", "TV", "38000", "100, 200");
        saveLocally("Acme 1", "Mute", "TV", "38000", "1, 2");
        saveLocally("Acme 2", "Power", "TV", "36000", "300, 400");
        LocalPowerActivity activity = Robolectric.buildActivity(LocalPowerActivity.class,
                brand(LocalPowerActivity.class, "Acme", "TV")).setup().get();
        // With saved rows the local screen stays put and shows one page per code set.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vpPager)).getAdapter().getCount());

        View page = page(activity, 1);
        page.findViewById(R.id.power).performClick();
        assertEquals(36000, ir(activity).getLastFrequency());
        // Local rows are sent as stored, at their own 36000 Hz and with no cycle conversion,
        // unlike the online frames.
        assertArrayEquals(new int[]{300, 400}, ir(activity).getLastPattern());
        assertEquals(View.VISIBLE, page.findViewById(R.id.working).getVisibility());

        page.findViewById(R.id.working).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentLoadTempleteActivity.class.getName(), next.getComponent().getClassName());
        // Working on a local page skips Check and opens the saved remotes directly, while still
        // recording the set name.
        assertEquals("0", next.getStringExtra("STRING_I_NEED"));
        assertEquals(List.of("Acme 2|TV"), rows("select remote_fragment, device from fragment_menu_name"));

        // Not Working on the last local page goes on to the online code sets.
        page.findViewById(R.id.notworking).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentMyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Acme", next.getStringExtra("STRING_I_NEED"));
    }

    @Test
    public void savedCodeSetsOfOtherDevicesShowTheirOwnButton() {
        // Each device gets one local code set; HDMISwitch's only row is its Power button, which
        // its HDMI control sends.
        saveLocally("S", "Power", "SoundBar", "40000", "1, 1");
        saveLocally("S", "Volume_Up", "SoundBar", "40000", "5, 6");
        saveLocally("B", "Channel_Up", "Set-top-box", "40000", "7, 8");
        saveLocally("C", "Shutter", "Camera", "40000", "9, 10");
        saveLocally("H", "Power", "HDMISwitch", "40000", "11, 12");
        String[][] cases = {{"SoundBar", "Volume Up", "5"}, {"Set-top-box", "Channel Up", "7"},
                {"Camera", null, "9"}, {"HDMISwitch", "HDMI", "11"}};
        for (String[] c : cases) {
            LocalPowerActivity activity = Robolectric.buildActivity(LocalPowerActivity.class,
                    brand(LocalPowerActivity.class, "Acme", c[0])).setup().get();
            assertEquals(c[0], 1, ((ViewPager) activity.findViewById(R.id.vpPager)).getAdapter().getCount());
            View page = page(activity, 0);
            pressOwnControl(page, c[0], c[1]);
            // Only the first value is compared; it is the stored frame's first number unchanged,
            // as with TV's local rows.
            assertEquals(c[0], Integer.parseInt(c[2]), ir(activity).getLastPattern()[0]);
        }
    }

    @Test
    public void workingAgainOnASavedCodeSetKeepsOneEntry() {
        FragmentMyActivity activity = online("TV");
        page(activity, 0).findViewById(R.id.power).performClick();
        // Pressing Working a second time on the same online page must not add a second name row or
        // copy the three button rows again.
        page(activity, 0).findViewById(R.id.working).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(activity, 0).findViewById(R.id.working).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Acme 1"), rows("select remote_fragment from fragment_menu_name"));
        assertEquals(3, rows("select _id from remote").size());
        // Consumes the Check intent from the first Working, so the next intent read is the one
        // from the second.
        shadowOf(activity).getNextStartedActivity();   // the first Check
        assertEquals(Check.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The same from the local pages, which now hold Acme 1.
        LocalPowerActivity local = Robolectric.buildActivity(LocalPowerActivity.class,
                brand(LocalPowerActivity.class, "Acme", "TV")).setup().get();
        page(local, 0).findViewById(R.id.power).performClick();
        page(local, 0).findViewById(R.id.working).performClick();
        // The toast text begins with a space, and the name table still holds Acme 1 only once.
        assertEquals(" Already Stored In Device", ShadowToast.getTextOfLatestToast());
        assertEquals(FragmentLoadTempleteActivity.class.getName(),
                shadowOf(local).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("Acme 1"), rows("select remote_fragment from fragment_menu_name"));
    }

    @Test
    public void workingOfflineShowsTheNetworkDialogAndSavesNothing() {
        FragmentMyActivity activity = online("TV");
        // With no active network, Working shows the network dialog; power is still sent before
        // that.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        page(activity, 0).findViewById(R.id.power).performClick();
        page(activity, 0).findViewById(R.id.working).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Network error", shadowOf(dialog).getTitle().toString());
        // Nothing is started and both tables stay empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, rows("select _id from fragment_menu_name").size());
        assertEquals(0, rows("select _id from remote").size());
    }

    @Test
    public void aPhoneWithoutEmitterIsSentToDontHaveIr() {
        FragmentMyActivity activity = online("TV");
        // With no emitter, pressing power opens DontHaveIr and sends nothing.
        ir(activity).setHasIrEmitter(false);
        page(activity, 0).findViewById(R.id.power).performClick();
        assertEquals(DontHaveIr.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ir(activity).getTransmissionCount());
    }

    @Test
    public void modelNumberIsRequiredAndThenMailed() {
        SendDeviceModelName activity = Robolectric.buildActivity(SendDeviceModelName.class,
                brand(SendDeviceModelName.class, "Acme", "TV")).setup().get();
        // A mail component with a SENDTO filter for the mailto scheme is registered so the mail
        // intent resolves.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);

        ((EditText) activity.findViewById(R.id.model_number)).setText("   ");
        activity.findViewById(R.id.send_model_name).performClick();
        // A model number made only of spaces counts as empty.
        assertEquals("Please enter your model number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.model_number)).setText("UN55 ");
        activity.findViewById(R.id.send_model_name).performClick();
        // The started intent is a chooser, and the mail intent rides inside it as EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:" + activity.getString(R.string.email),
                Uri.decode(email.getData().toString()));
        // The trailing space in "UN55 " is trimmed in the mail body.
        assertEquals("Brand: Acme\nDevice: TV\nModel Number: UN55", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Fault: the brand and device were read back from a saved state that never stored them. */
    @Test
    public void localPagesSurviveRecreation() {
        saveLocally("Acme 1", "Power", "TV", "38000", "100, 200");
        ActivityController<LocalPowerActivity> controller = Robolectric.buildActivity(LocalPowerActivity.class,
                brand(LocalPowerActivity.class, "Acme", "TV")).setup();
        // recreate destroys and rebuilds the activity with the same intent, so the pages must come
        // back from the brand and device carried in that intent.
        controller.recreate();
        LocalPowerActivity activity = controller.get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vpPager)).getAdapter().getCount());
        page(activity, 0).findViewById(R.id.power).performClick();
        assertArrayEquals(new int[]{100, 200}, ir(activity).getLastPattern());
    }
}
