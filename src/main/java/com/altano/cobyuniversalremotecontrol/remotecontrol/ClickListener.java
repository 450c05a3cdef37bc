package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.app.Activity;
import android.view.View;

/**
 * NewOnClickListener for a pattern that is already in microseconds: the pattern is handed on as
 * the comma-separated text NewOnClickListener parses, so action() sends it unchanged.
 */
public class ClickListener extends NewOnClickListener {

    public ClickListener(int frequency, int[] pattern, View view, Activity activity) {
        super(activity, frequency, patternToText(pattern), view);
    }

    /**
     * Turns {9000, 4500} into "9000,4500".
     */
    static String patternToText(int[] pattern) {
        StringBuilder mText = new StringBuilder();
        for (int i = 0; i < pattern.length; i++) {
            if (i > 0) {
                mText.append(',');
            }
            mText.append(pattern[i]);
        }
        return mText.toString();
    }
}
