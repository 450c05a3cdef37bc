/*
 * Starts MainActivity with a given number of rows in fragment_menu_name. It checks the home grid,
 * the redirect to ModelsDevice, and the share, contact, how-to and privacy menu items. The static
 * helpers are also used by other test classes: tap clicks adapter rows through their own
 * listeners, while saveRemotes and addMailApp set up the database and a mail app. Most tests save
 * one remote first, because with none the home screen moves on to ModelsDevice.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.altano.cobyuniversalremotecontrol.data.DbHelper;
import com.altano.cobyuniversalremotecontrol.stubs.ShadowConsumerIrManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** MainActivity: the saved-remote count, the grid, the redirect and the menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Inserts n rows named "Coby TV 0" onward, all with device TV; the home screen counts these
     * rows.
     */
    static void saveRemotes(int n) {
        DbHelper helper = new DbHelper(RuntimeEnvironment.getApplication());
        for (int i = 0; i < n; i++) {
            ContentValues row = new ContentValues();
            row.put("remote_fragment", "Coby TV " + i);
            row.put("device", "TV");
            helper.getWritableDatabase().insert("fragment_menu_name", null, row);
        }
        helper.close();
    }

    /** Taps the row at pos as a user would, through the listener the screen set. */
    static void tap(AdapterView<?> list, int pos) {
        // Idling first lets the list lay out its rows so that a visible child can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // Child views are indexed from the first visible position, so pos is shifted by it.
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        // A row scrolled out of view has no child, so the adapter builds one for the click.
        if (row == null) row = list.getAdapter().getView(pos, null, list);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a mail component answering SENDTO for the mailto scheme so that mail intents
     * resolve; any exception fails the test as an AssertionError.
     */
    static void addMailApp() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        pm.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        try {
            pm.addIntentFilterForActivity(mail, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeCountsSavedRemotes() {
        saveRemotes(2);
        GridView grid = home().findViewById(R.id.gridview);
        // Grid item 0 shows the saved count in its text: two rows give "(2) Saved Remotes".
        assertEquals("(2) Saved Remotes", ((Word) grid.getAdapter().getItem(0)).getmText());
    }

    @Test
    public void gridOpensEachCategoryScreen() {
        saveRemotes(1);
        // The grid's items in order, from the saved remotes through Privacy and Howtouse; each tap
        // uses a fresh home screen.
        Class<?>[] screens = {FragmentLoadTempleteActivity.class, RemoteTvList.class, RemoteACList.class,
                RemoteProjectorsList.class, RemoteSetTopBoxList.class, RemoteDVDPlayersList.class,
                RemoteBluRayPlayersList.class, RemoteAVReceiversList.class, RemoteSoundBarList.class,
                RemoteHomeTheaterList.class, RemoteCameraList.class, RemoteHDMISwitchList.class,
                Privacy.class, Howtouse.class};
        for (int i = 0; i < screens.length; i++) {
            MainActivity home = home();
            tap((GridView) home.findViewById(R.id.gridview), i);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals("item " + i, screens[i].getName(), next.getComponent().getClassName());
            // Each tap also finishes the home screen.
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void redirectsToModelsDeviceWithoutSavedRemoteOrEmitter() {
        // no saved remote, emitter present
        Intent next = shadowOf(home()).getNextStartedActivity();
        // With no saved remote, the home screen redirects on start even though an emitter is
        // present.
        assertEquals(ModelsDevice.class.getName(), next.getComponent().getClassName());

        saveRemotes(1);
        // One saved remote stops the redirect.
        assertNull(shadowOf(home()).getNextStartedActivity());

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        // The emitter flag is set through the not-yet-created activity's service before setup, so
        // it is already in place when the screen starts.
        ShadowConsumerIrManager ir = Shadow.extract(c.get().getSystemService(Context.CONSUMER_IR_SERVICE));
        ir.setHasIrEmitter(false);
        next = shadowOf(c.setup().get()).getNextStartedActivity();
        // Without an emitter the screen redirects even though a remote is saved.
        assertEquals(ModelsDevice.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shareSendsThePlayStoreLink() {
        saveRemotes(1);
        MainActivity home = home();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.share_us));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the Play Store URL string resource.
        assertEquals(home.getString(R.string.play_store_url), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactUsOpensMailChooserOrToastsWithoutMailApp() {
        saveRemotes(1);
        MainActivity home = home();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.cotect_us));
        // With no app for mailto, the screen starts nothing and shows a toast.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());

        addMailApp();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.cotect_us));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The address is the email string resource, carried as the mailto URI's scheme-specific
        // part.
        assertEquals(home.getString(R.string.email), mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void howToUseMenuShowsTheHowToText() {
        saveRemotes(1);
        MainActivity home = home();
        // The item with id Rate_us is the one that shows the how-to dialog.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.Rate_us));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's text is collected from every TextView in its window.
        String text = allText(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains("How to Use:"));
        assertTrue(text, text.contains("Point your phone towards Coby Device."));
    }

    @Test
    public void privacyMenuShowsThePolicyDialog() {
        saveRemotes(1);
        MainActivity home = home();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.Privacy));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("Privacy Policy"));
        assertTrue(shadowOf(dialog).getMessage().toString().contains("CONSENT AND MODIFICATION"));
    }

    private static String allText(View v) {
        StringBuilder sb = new StringBuilder();
        // Walks the views depth first and concatenates their text with no separators, which is
        // enough for contains checks.
        if (v instanceof TextView) sb.append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(allText(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
