package com.altano.cobyuniversalremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** NewOnClickListener's ad pacing: every fifth remote-button click asks for an ad, at most once a minute. */
@RunWith(RobolectricTestRunner.class)
public class AdPacingTest {

    private Activity activity;
    private AppPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Privacy.class).setup().get();
        prefs = AppPreferences.getInstance(activity);
    }

    /** A remote button click as FragmentRemote makes it: a new listener each time, ads on. */
    private NewOnClickListener click() {
        View button = new View(activity);
        NewOnClickListener listener = new NewOnClickListener(activity, 38000, "9000, 4500, 560", button, true);
        listener.onClick(button);
        return listener;
    }

    @Test
    public void onlyEveryFifthClickAsksForAnAd() {
        for (int i = 1; i <= 4; i++) {
            assertFalse("click " + i, click().needShowAds);
        }
        assertEquals(4, prefs.getInt("buttonClicksCount", 0));
        assertTrue(click().needShowAds);
        assertFalse(click().needShowAds);
        assertEquals(6, prefs.getInt("buttonClicksCount", 0));
    }

    @Test
    public void noAdIsAskedForBeforeLastAdsTime() {
        prefs.saveData("buttonClicksCount", 4);
        prefs.saveData("lastAdsTime", System.currentTimeMillis() + NewOnClickListener.adsInterval);
        assertFalse(click().needShowAds);

        prefs.saveData("buttonClicksCount", 4);
        prefs.saveData("lastAdsTime", System.currentTimeMillis() - 1);
        assertTrue(click().needShowAds);
    }
}
