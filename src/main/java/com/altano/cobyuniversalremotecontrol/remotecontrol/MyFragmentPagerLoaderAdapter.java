/*
 * Feeds a pager from parallel lists indexed by page position: getItem passes the position, the
 * fragment name, frequency, main frame and device at that index, and the shared model string to
 * FragmentRemote.newInstance. getCount uses only the fragment-name list, so the frequency,
 * main-frame and device lists need at least as many entries.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter with one FragmentRemote page per fragment name;
 * the page title is the fragment name.
 */
public class MyFragmentPagerLoaderAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mfragment;
    private ArrayList<String> mDevice;
    private ArrayList<String> mMainFrame;
    private ArrayList<String> mfrequancy;
    private String mModel;

    MyFragmentPagerLoaderAdapter(FragmentManager FM, ArrayList<String> fragment, ArrayList<String> frequacy, ArrayList<String> mainframe, String model, ArrayList<String> device) {
        super(FM);
        mfragment = fragment;

        mfrequancy = frequacy;

        mMainFrame = mainframe;

        mModel = model;

        mDevice = device;

    }


    @Override
    public int getCount() {
        return mfragment.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A get(position) on any list shorter than the fragment list throws
        // IndexOutOfBoundsException when that page is built.
        return FragmentRemote.newInstance(position, mfragment.get(position), mfrequancy.get(position), mMainFrame.get(position), mModel, mDevice.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mfragment.get(position);
    }

}
