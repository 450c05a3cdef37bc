/*
 * Each secondary screen is built with Robolectric and given one grid tap, list tap or menu item,
 * and the test checks the intent it starts or the text it shows. A fresh activity is built for
 * each tapped position, so the started intent read back belongs to that tap alone. The tap helper
 * and the mail-app setup are shared with HomeScreenTest.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import static com.altano.cobyuniversalremotecontrol.remotecontrol.HomeScreenTest.addMailApp;
import static com.altano.cobyuniversalremotecontrol.remotecontrol.HomeScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** ModelsDevice, DvdRemote, Privacy and Howtouse. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void modelsDeviceOpensEachDeviceTypeOfTheBrand() {
        // Positions 0 to 5 map to these strings in order, so position i expects devices[i] as the
        // device extra.
        String[] devices = {"TV", "DVDPlayers", "SoundBar", "BluRayPlayers", "HomeTheater", "AVReceivers"};
        // Eight positions are tried: 0 to 5 open LocalPowerActivity, 6 opens
        // FragmentLoadTempleteActivity and 7 opens Privacy. For example, i=7 fails both i<6 and
        // i==6, so Privacy is expected.
        for (int i = 0; i < 8; i++) {
            ModelsDevice models = Robolectric.buildActivity(ModelsDevice.class).setup().get();
            tap((GridView) models.findViewById(R.id.gridview), i);
            Intent next = shadowOf(models).getNextStartedActivity();
            String screen = next.getComponent().getClassName();
            if (i < devices.length) {
                assertEquals(LocalPowerActivity.class.getName(), screen);
                // Every device position sends the same brand string alongside its device string.
                assertEquals("Coby", next.getStringExtra("STRING_I_NEED"));
                assertEquals(devices[i], next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
            } else {
                assertEquals((i == 6 ? FragmentLoadTempleteActivity.class : Privacy.class).getName(), screen);
            }
        }
    }

    @Test
    public void dvdRemoteListOpensItsScreens() {
        // These are list positions 0 to 3, in order.
        Class<?>[] screens = {FragmentLoadTempleteActivity.class, RemoteCameraList.class, Privacy.class, Howtouse.class};
        for (int i = 0; i < screens.length; i++) {
            DvdRemote dvd = Robolectric.buildActivity(DvdRemote.class).setup().get();
            tap((ListView) dvd.findViewById(R.id.gridview), i);
            assertEquals(screens[i].getName(), shadowOf(dvd).getNextStartedActivity().getComponent().getClassName());
            // Each list choice also finishes DvdRemote, besides opening its screen.
            assertTrue(dvd.isFinishing());
        }
    }

    /** Fault: with a mail app, DvdRemote's Contact Us started the chooser and the mail screen too. */
    @Test
    public void dvdRemoteContactUsOpensMailChooserOrToasts() {
        DvdRemote dvd = Robolectric.buildActivity(DvdRemote.class).setup().get();
        // With no mail app installed, Contact Us only shows a toast and starts nothing.
        dvd.onOptionsItemSelected(new RoboMenuItem(R.id.cotect_us));
        assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());

        // Both the toast and the started intents are cleared, so the second half sees only what
        // the call made with a mail app produces.
        ShadowToast.reset();
        shadowOf(dvd).clearNextStartedActivities();
        addMailApp();
        dvd.onOptionsItemSelected(new RoboMenuItem(R.id.cotect_us));
        Intent chooser = shadowOf(dvd).getNextStartedActivity();
        // Exactly one intent is started: the chooser, with no direct mail screen after it.
        assertNull(shadowOf(dvd).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SENDTO intent, whose mailto address must equal the R.string.email
        // resource.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(dvd.getString(R.string.email), mail.getData().getSchemeSpecificPart());
        // No toast appears once a mail app exists.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyAndHowtouseShowTheirTexts() {
        Privacy privacy = Robolectric.buildActivity(Privacy.class).setup().get();
        String policy = ((TextView) privacy.findViewById(R.id.textmsg)).getText().toString();
        assertTrue(policy.startsWith("We Brightwave"));
        assertTrue(policy.contains("CONTACTING US / REPORTING VIOLATIONS"));

        Howtouse howto = Robolectric.buildActivity(Howtouse.class).setup().get();
        // Howtouse reuses the textmsg id that Privacy uses for its text.
        String text = ((TextView) howto.findViewById(R.id.textmsg)).getText().toString();
        assertTrue(text.startsWith("How to Use:"));
        assertTrue(text.contains("Point your phone towards Coby Device."));
    }
}
