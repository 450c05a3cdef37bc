package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.app.Activity;

/**
 * One remote button: its label, owning fragment, IR carrier frequency and raw frame string.
 */
class MoreButton {
    private static final int No_Image_Provided = -1;
    private String mButtonName;
    private String mFragmentName;
    private int mFrequancy;
    private String mMainFrame;
    private Activity mActivity;
    /**
     * No constructor sets an image, so hasImage() is always false for these objects.
     */
    private int mImageResourceId = No_Image_Provided;

    MoreButton(Activity activity, String buttonName, String fragmentName, int frequancy, String mainFrame) {
        mActivity = activity;
        mButtonName = buttonName;
        mFragmentName = fragmentName;
        mFrequancy = frequancy;
        mMainFrame = mainFrame;
    }

    /**
     * Get the name of the remote button
     */
    String getmButtonName() {
        return mButtonName;
    }

    /**
     * Get the activity
     */
    Activity getmActivity() {
        return mActivity;
    }

    /**
     * Get the name of the remote fragment
     */
    String getmFragmentName() {
        return mFragmentName;
    }

    /**
     * Get the frequency of the button
     */
    int getmFrequancy() {
        return mFrequancy;
    }

    /**
     * Get the main frame of the button
     */
    String getmMainFrame() {
        return mMainFrame;
    }

    /**
     * Return the image resource ID.
     */
    int getImageResourceId() {
        return mImageResourceId;
    }

    /**
     * Returns whether or not there is an image for this remote button.
     */
    boolean hasImage() {
        return mImageResourceId != No_Image_Provided;
    }
}
