/*
 * Shows a fixed list of PatrolFragment pages in a ViewPager, and takes each page's tab title from
 * the fragment itself. The list is used as given, so its size and order decide the pages, and
 * every position asked for must lie within it.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teldero.hxgtproprietor.fragment.PatrolFragment;

import java.util.List;

/**
 * 巡更Fragment适配器
 */

public class PatrolFragmentAdapter extends FragmentPagerAdapter {
    private List<PatrolFragment> fragments;

    public PatrolFragmentAdapter(FragmentManager fm, List<PatrolFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.fragments.get(position).getTitle();
    }
}
