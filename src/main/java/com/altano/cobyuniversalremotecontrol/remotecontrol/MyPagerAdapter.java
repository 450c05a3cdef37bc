/*
 * Supplies one pager page per entry of the titles list, building each page from the same index of
 * the parallel frequency and frame lists plus the shared model and device strings. The lists are
 * read by position, so the frequency and frame lists must be at least as long as the titles list.
 * Titles also serve as page titles.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mfrequancy;
    private ArrayList<String> mMainFrame;
    private String mModel, mDevice ;
    ArrayList<String> mfragment;

    MyPagerAdapter(FragmentManager fm, ArrayList<String> fragment
            , ArrayList<String> frequancy, ArrayList<String> MainFrame,
              String model, String device) {
        super(fm);
        this.mfragment = fragment;
        this.mfrequancy = frequancy;
        this.mMainFrame = MainFrame;
        this.mModel = model;
        this.mDevice = device;
    }

    @Override
    public int getCount() {
        return mfragment.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Builds a fresh page from index-matched entries; the final argument is the total page
        // count.
        return FragmentPowerRemote.newInstance(position, mfragment.get(position),
                mfrequancy.get(position), mMainFrame.get(position), mModel, mDevice,mfragment.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return mfragment.get(position);
    }

}
