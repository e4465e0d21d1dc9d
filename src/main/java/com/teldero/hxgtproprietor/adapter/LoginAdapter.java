/*
 * Pages through a list of login fragments in list order, with each tab's title taken from its
 * fragment's getTitle. The list must not be null and is read on every call, so its size and order
 * decide the pages.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teldero.hxgtproprietor.fragment.LoginBaseFragment;

import java.util.List;

public class LoginAdapter extends FragmentPagerAdapter {

    private List<LoginBaseFragment> fragments;

    public LoginAdapter(FragmentManager fm, List<LoginBaseFragment> fragments) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        // Called for each tab, so a fragment's title is read again whenever the tabs are built.
        return fragments.get(position).getTitle();
    }
}
