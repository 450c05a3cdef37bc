/*
 * Supplies one pager page per fragment name, building each page with
 * LocalPowerFragment.newInstance from the same index of three parallel lists plus the shared model
 * and device.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LocalPagerAdapter extends FragmentPagerAdapter {

    /**
     * Sets the page count; getItem reads the other two lists at the same index, so they must be at
     * least this long.
     */
    private ArrayList<String> mfragment;
    private ArrayList<String> mfrequancy;
    private ArrayList<String> mMainFrame;
    private String mModel;
    private String mDevice;

    LocalPagerAdapter(FragmentManager fm, ArrayList<String> fragment, ArrayList<String> frequancy, ArrayList<String> MainFrame, String model, String device) {
        super(fm);
        mfragment = fragment;
        mfrequancy = frequancy;
        mMainFrame = MainFrame;
        mModel = model;
        mDevice = device;
    }

    @Override
    public int getCount() {
        return mfragment.size();
    }

    @Override
    public Fragment getItem(int pos) {
        // The list size is passed so a page can tell whether it is the last one.
        return LocalPowerFragment.newInstance(pos, mfragment.get(pos), mfrequancy.get(pos), mMainFrame.get(pos), mModel, mDevice, mfragment.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mfragment.get(position);
    }
}
