package ru.ralberex.tgk.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the cash-centre screen. getItem returns the list's own fragments, so the host can reach
 * each page's methods through it.
 */
public class SccPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public SccPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
