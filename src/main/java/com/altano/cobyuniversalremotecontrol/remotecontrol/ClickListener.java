package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

/**
 * NewOnClickListener for a pattern that is already in microseconds: the pattern is handed on as
 * the comma-separated text NewOnClickListener parses, so action() sends it unchanged.
 */
public class ClickListener extends NewOnClickListener {

    /**
     * For example {9000, 4500, 560} is passed as "9000, 4500, 560"; an empty array becomes an
     * empty string.
     */
    public ClickListener(int frequency, int[] pattern, View view, Activity activity) {
        // As FragmentPowerRemote stores main_frame: Arrays.toString without the brackets, "a, b, c".
        super(activity, frequency, Arrays.toString(pattern).replace("[", "").replace("]", ""), view);
    }
}
