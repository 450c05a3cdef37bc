package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The README's start: launches MainActivity in Robolectric as Android's launcher does, and prints
 * what the home screen shows and the screen it opens next. Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() {
        // The launcher's intent, with the app's package and MainActivity as its component.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.altano.cobyuniversalremotecontrol.remotecontrol",
                        MainActivity.class.getName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("Home screen: " + home.getTitle());
        GridView grid = home.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each grid item is a Word; getmText gives the label it shows.
            System.out.println("  [" + ((Word) grid.getAdapter().getItem(i)).getmText() + "]");
        }
        // null when MainActivity starts no other screen on its own.
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        System.out.println("Opens next: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
    }
}
