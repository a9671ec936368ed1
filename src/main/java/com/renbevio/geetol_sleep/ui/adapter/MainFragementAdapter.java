/*
 * Gives a ViewPager a fixed list of fragments through FragmentPagerAdapter, with page i being
 * entry i of the list. A null list gives zero pages.
 */
package com.renbevio.geetol_sleep.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainFragementAdapter<T extends Fragment> extends FragmentPagerAdapter {
    List<T> fragments;
    public MainFragementAdapter(FragmentManager fm, List<T> mList) {
        super(fm);
        this.fragments=mList;
    }

    @Override
    public Fragment getItem(int i) {
        return  (fragments!=null)?  fragments.get(i) : null;
    }

    @Override
    public int getCount() {
        return (fragments!=null)? fragments.size():0;
    }
}
