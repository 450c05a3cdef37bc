/*
 * Opens each device's brand list screen and checks the behaviour they all share. Tapping a row
 * starts LocalPowerActivity with that row's brand and the list's device tag, the search box
 * narrows the rows, and Back goes to MainActivity. Rows are read through the ListView's adapter as
 * Word items. tap comes from HomeScreenTest, so clicks go through the listener each screen
 * installed.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import static com.altano.cobyuniversalremotecontrol.remotecontrol.HomeScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The brand lists: search, the tap that opens LocalPowerActivity, and Back. */
@RunWith(RobolectricTestRunner.class)
public class BrandListsTest {

    /**
     * Each pair is a list screen and the device tag it must put in STRING_I_NEED_FOR_DEVICES.
     */
    private static final Object[][] LISTS = {
            {RemoteTvList.class, "TV"}, {RemoteACList.class, "AC"},
            {RemoteProjectorsList.class, "Projectors"}, {RemoteSetTopBoxList.class, "Set-top-box"},
            {RemoteDVDPlayersList.class, "DVDPlayers"}, {RemoteBluRayPlayersList.class, "BluRayPlayers"},
            {RemoteAVReceiversList.class, "AVReceivers"}, {RemoteSoundBarList.class, "SoundBar"},
            {RemoteHomeTheaterList.class, "HomeTheater"}, {RemoteCameraList.class, "Camera"},
            {RemoteHDMISwitchList.class, "HDMISwitch"}};

    @SuppressWarnings("unchecked")
    private static Activity open(Object cls) {
        // The cast is unchecked because LISTS holds the classes as plain Objects.
        return Robolectric.buildActivity((Class<? extends Activity>) cls).setup().get();
    }

    private static List<String> shown(Activity a) {
        ListAdapter adapter = ((ListView) a.findViewById(R.id.list_product)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(((Word) adapter.getItem(i)).getmText());
        return names;
    }

    /** Types into the search box and lets the adapter's filter thread and the main looper finish. */
    private static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.etSearch)).setText(text);
        // The filter runs on a background looper, so those loopers are drained first; the main
        // looper then delivers the filtered results to the list.
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l != Looper.getMainLooper()) shadowOf(l).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOpensLocalPowerWithBrandAndDeviceTag() {
        for (Object[] list : LISTS) {
            Activity a = open(list[0]);
            // The brand is taken from whatever the first shown row is, so the test does not depend
            // on the order of the list.
            String brand = shown(a).get(0);
            tap(a.findViewById(R.id.list_product), 0);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(LocalPowerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(brand, next.getStringExtra("STRING_I_NEED"));
            // list[0] + "" labels a failure with the screen's class.
            assertEquals(list[0] + "", list[1], next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
        }
    }

    @Test
    public void searchFiltersByCaseInsensitivePrefixAndTapTakesTheShownRow() {
        Activity ac = open(RemoteACList.class);
        search(ac, "SA");
        assertEquals(List.of("Samsung"), shown(ac));
        search(ac, "h");
        assertEquals(List.of("Haier", "Hitachi"), shown(ac));
        // "ung" appears inside "Samsung" but matches nothing, so the filter matches by prefix, not
        // by substring.
        search(ac, "ung");
        assertEquals(List.of(), shown(ac));
        search(ac, "");
        // Clearing the search brings back all 15 AC brands.
        assertEquals(15, shown(ac).size());

        search(ac, "sh");
        tap(ac.findViewById(R.id.list_product), 0);
        // After filtering, row 0 is Sharp, so the tap must resolve to the shown row and not to the
        // first row of the full list.
        assertEquals("Sharp", shadowOf(ac).getNextStartedActivity().getStringExtra("STRING_I_NEED"));
    }

    @Test
    public void backOpensMainActivity() {
        for (Object[] list : LISTS) {
            Activity a = open(list[0]);
            a.onBackPressed();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(list[0] + "", MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
