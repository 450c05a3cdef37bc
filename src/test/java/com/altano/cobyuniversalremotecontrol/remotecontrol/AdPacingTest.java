/*
 * Drives NewOnClickListener the way a remote screen does and reads the click counter and last-ad
 * time kept in AppPreferences. Those values outlive each listener, so every new listener sees the
 * clicks of the ones before it. The pacing tests seed those preference keys directly to reach a
 * fifth click at a chosen time. The last test runs IronSourceAds on a brand list screen and
 * follows the screen it opens and the dialog it leaves.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** NewOnClickListener's ad pacing: every fifth remote-button click asks for an ad, at most once a minute; the interstitial fallback. */
@RunWith(RobolectricTestRunner.class)
public class AdPacingTest {

    private Activity activity;
    private AppPreferences prefs;

    @Before
    public void setUp() {
        // Privacy serves only as a host activity whose context the listeners and preferences need.
        activity = Robolectric.buildActivity(Privacy.class).setup().get();
        prefs = AppPreferences.getInstance(activity);
    }

    /** A remote button click as FragmentRemote makes it: a new listener each time, ads on. */
    private NewOnClickListener click() {
        View button = new View(activity);
        // The frequency 38000 and the pattern string are fixed; only the click counting matters
        // here.
        NewOnClickListener listener = new NewOnClickListener(activity, 38000, "9000, 4500, 560", button, true);
        listener.onClick(button);
        return listener;
    }

    @Test
    public void onlyEveryFifthClickAsksForAnAd() {
        for (int i = 1; i <= 4; i++) {
            assertFalse("click " + i, click().needShowAds);
        }
        // Four clicks leave the counter at 4, so the next click is the fifth and the only one of
        // the six to ask for an ad.
        assertEquals(4, prefs.getInt("buttonClicksCount", 0));
        assertTrue(click().needShowAds);
        assertFalse(click().needShowAds);
        assertEquals(6, prefs.getInt("buttonClicksCount", 0));
    }

    @Test
    public void noAdIsAskedForBeforeLastAdsTime() {
        prefs.saveData("buttonClicksCount", 4);
        // A counter of 4 makes this the fifth click, but a last-ad time one interval in the future
        // keeps needShowAds false; one millisecond in the past lets it through.
        prefs.saveData("lastAdsTime", System.currentTimeMillis() + NewOnClickListener.adsInterval);
        assertFalse(click().needShowAds);

        prefs.saveData("buttonClicksCount", 4);
        prefs.saveData("lastAdsTime", System.currentTimeMillis() - 1);
        assertTrue(click().needShowAds);
    }

    /** Fault: with no interstitial ready, the "Setting Up" dialog outlived the screen it stood on. */
    @Test
    public void ironSourceFallbackOpensTheScreenAndItsDialogGoesWithItsScreen() {
        ActivityController<RemoteTvList> list = Robolectric.buildActivity(RemoteTvList.class).setup();
        IronSourceAds ads = new IronSourceAds(list.get(), list.get());
        ads.createIronsourceIntersitialads();
        ads.showIronsourceIntersitialads(LocalPowerActivity.class, true, "Sony", "TV");
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(LocalPowerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sony", next.getStringExtra("STRING_I_NEED"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tearing the screen down must also dismiss the dialog it showed.
        list.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }
}
