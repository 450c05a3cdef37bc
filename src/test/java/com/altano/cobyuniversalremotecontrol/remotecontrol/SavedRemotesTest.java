/*
 * Remotes are written straight into the app's database through DbHelper. The test then opens
 * FragmentLoadTempleteActivity on a tab index passed as an extra and drives the pager fragments'
 * button grids, the search box, the options menu, the back key and the timed dialog. IR output is
 * read from the ShadowConsumerIrManager shadow, vibration from Robolectric's Vibrator shadow, and
 * toasts and dialogs from their shadows. Within a test, state carries across activities through
 * the database and the "haverate" preferences, and the main looper is advanced by hand for delayed
 * work.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.GridView;

import com.altano.cobyuniversalremotecontrol.data.DbHelper;
import com.altano.cobyuniversalremotecontrol.stubs.ShadowConsumerIrManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The saved remotes, as tabs of button grids (FragmentLoadTempleteActivity, FragmentRemote). */
@RunWith(RobolectricTestRunner.class)
public class SavedRemotesTest {

    /** Saves a remote as the app does: a fragment_menu_name row and one remote row per button. */
    private static void save(String title, String... buttons) {
        // Each call opens and closes its own connection, and rows accumulate, so two calls give
        // two tabs.
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues label = new ContentValues();
        label.put("remote_fragment", title);
        label.put("device", "TV");
        // One fragment_menu_name row is written per title, and each such row is what becomes a
        // tab.
        db.insert("fragment_menu_name", null, label);
        for (int i = 0; i < buttons.length; i++) {
            ContentValues row = new ContentValues();
            row.put("fragment", title);
            row.put("button_fragment", buttons[i]);
            row.put("device", "TV");
            row.put("brand", "Acme");
            row.put("frequency", "38000");
            // The pattern's last number is the button's 1-based index, so a sent pattern shows
            // which button was pressed: Mute, saved at i=1, ends in 2.
            row.put("main_frame", "8892, 4446, " + (i + 1));
            db.insert("remote", null, row);
        }
        db.close();
    }

    private static FragmentLoadTempleteActivity open(String tab) {
        // The tab index travels as a String extra under STRING_I_NEED, not as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadTempleteActivity.class)
                .putExtra("STRING_I_NEED", tab);
        return Robolectric.buildActivity(FragmentLoadTempleteActivity.class, intent).setup().get();
    }

    private static GridView grid(FragmentLoadTempleteActivity activity, int tab) {
        // The page fragment is found by the tag FragmentPagerAdapter gives it, built from the
        // pager id and the position.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + tab)
                .getView().findViewById(R.id.remote_grid);
    }

    private static void press(GridView grid, int position) {
        // The item view comes from the adapter itself, and the position doubles as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static ShadowConsumerIrManager ir(Context activity) {
        // This returns the shadow of the activity's IR service, which holds what the stub
        // recorded.
        return Shadow.extract(activity.getSystemService(Context.CONSUMER_IR_SERVICE));
    }

    private static boolean vibrating(Context activity) {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    /** The Vibration item as chekable_menu.xml inflates it. */
    private static MenuItem vibrationItem() {
        // The item is made checkable and checked, as the menu layout declares it; selecting it
        // flips the check.
        RoboMenuItem item = new RoboMenuItem(R.id.Vibration);
        item.setCheckable(true);
        item.setChecked(true);
        return item;
    }

    /** The search filter publishes on the main looper after filtering on its own thread. */
    private static void search(GridView grid, EditText box, String text, int expectedCount) throws Exception {
        box.setText(text);
        // Polls up to 200 times, 10 ms apart (about 2 s), draining the main looper each time until
        // the count matches. The assertion after the loop names the search text if the count never
        // arrives.
        for (int i = 0; i < 200 && grid.getAdapter().getCount() != expectedCount; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, expectedCount, grid.getAdapter().getCount());
    }

    @Test
    public void savedRemotesOpenAsTabsAndTheirButtonsSend() {
        // Old is saved first and New second.
        save("Old", "Power", "Mute");
        save("New", "Power", "Volume_Up", "Volume_Down", "Mute");
        FragmentLoadTempleteActivity activity = open("1");
        TabLayout tabs = activity.findViewById(R.id.pager_header);
        assertEquals(2, tabs.getTabCount());
        // Tabs come newest first, so New, saved last, is tab 0.
        assertEquals("New", tabs.getTabAt(0).getText().toString());
        assertEquals("Old", tabs.getTabAt(1).getText().toString());
        // The extra "1" selects the second tab.
        assertEquals(1, tabs.getSelectedTabPosition());

        GridView old = grid(activity, 1);
        assertEquals(2, old.getAdapter().getCount());
        // Position 1 of Old is Mute, so the pattern ends in 2, and the stored frequency string
        // "38000" arrives as the int 38000.
        press(old, 1);
        assertEquals(38000, ir(activity).getLastFrequency());
        assertArrayEquals(new int[]{8892, 4446, 2}, ir(activity).getLastPattern());
        assertTrue(vibrating(activity));
    }

    @Test
    public void searchFiltersTheButtonsAndAPressSendsTheOneShown() throws Exception {
        save("New", "Power", "Volume_Up", "Volume_Down", "Mute");
        FragmentLoadTempleteActivity activity = open("0");
        GridView grid = grid(activity, 0);
        EditText box = activity.findViewById(R.id.remote_search);
        // "VOL" matches both volume buttons despite the case difference, leaving Volume_Up and
        // Volume_Down.
        search(grid, box, "VOL", 2);
        press(grid, 1);
        // Position 1 of the filtered grid is Volume_Down, saved at index 2, so the pattern ends in
        // 3. This shows a press uses the filtered list, not the saved order.
        assertArrayEquals(new int[]{8892, 4446, 3}, ir(activity).getLastPattern());   // Volume_Down
        // Empty text brings back all four buttons.
        search(grid, box, "", 4);
    }

    @Test
    public void theVibrationItemTurnsVibrationOffAndOn() {
        save("New", "Power");
        FragmentLoadTempleteActivity activity = open("0");
        MenuItem item = vibrationItem();
        // The selection reports it was handled, and this first selection unchecks the item.
        assertTrue(activity.onOptionsItemSelected(item));
        assertFalse(item.isChecked());
        press(grid(activity, 0), 0);
        // The IR code is still sent with vibration off.
        assertEquals(1, ir(activity).getTransmissionCount());
        assertFalse(vibrating(activity));

        // A second selection turns vibration back on.
        activity.onOptionsItemSelected(item);
        press(grid(activity, 0), 0);
        assertTrue(vibrating(activity));
    }

    /** Fault: the menu always showed Vibration checked, whatever was stored. */
    @Test
    public void theVibrationItemShowsTheStoredSetting() {
        save("New", "Power");
        // Vibration is turned off in one activity and stays stored, so the reopened activity's
        // menu shows it unchecked.
        open("0").onOptionsItemSelected(vibrationItem());
        FragmentLoadTempleteActivity reopened = open("0");
        RoboMenu menu = new RoboMenu(reopened);
        reopened.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.Vibration).isChecked());
    }

    @Test
    public void askingWhetherTheRemoteWorksStopsOnceItDoes() {
        save("New", "Power");
        open("0");
        // No dialog appears at 9 s; it appears at 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not Working only closes the dialog, so the next open asks again.
        dialog.findViewById(R.id.dialog_rating_button_rate_later).performClick();   // Not Working
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        open("0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_rating_button_never_rate).performClick();   // Working
        assertFalse(dialog.isShowing());
        // Working stores buffer1=true under haverate.
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("haverate", Context.MODE_PRIVATE).getBoolean("buffer1", false));

        ShadowDialog.reset();
        open("0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // With buffer1 set, no dialog appears even after 11 s.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void addNewRemoteBackTwiceAndNoSavedRemoteLeadToTheHomeScreen() {
        save("New", "Power");
        FragmentLoadTempleteActivity activity = open("0");
        // Add new remote opens the home screen.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.Add_new_remote));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        // The first back press only shows a toast and stays.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));   // the second press must come sooner
        activity.onBackPressed();
        // Because the earlier press has expired, this press counts as a first one and opens
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An immediate second press leaves for MainActivity.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Deleting remote.db leaves no saved remotes, so opening the activity goes straight to
        // MainActivity.
        RuntimeEnvironment.getApplication().deleteDatabase("remote.db");
        FragmentLoadTempleteActivity empty = open("0");
        assertEquals(MainActivity.class.getName(),
                shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneWithoutEmitterIsSentToDontHaveIr() {
        save("New", "Power");
        FragmentLoadTempleteActivity activity = open("0");
        // The emitter is switched off after the activity is built, so the check must happen at
        // press time.
        ir(activity).setHasIrEmitter(false);
        press(grid(activity, 0), 0);
        assertEquals(DontHaveIr.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Nothing is transmitted.
        assertEquals(0, ir(activity).getTransmissionCount());
    }
}
