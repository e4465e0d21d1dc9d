/*
 * Pages through a fixed list of fragments, one per page in list order. The page count is the list
 * size, and the list must not be null, since both methods read it directly.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ImageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = null;

    public ImageAdapter(FragmentManager fm, List<Fragment> fragments){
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
