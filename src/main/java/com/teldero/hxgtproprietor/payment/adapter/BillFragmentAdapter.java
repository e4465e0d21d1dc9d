/*
 * Pages through the supplied list of BillFragment instances and uses each fragment's pay label as
 * its tab title. That list is the only source for the page count, the pages and their titles.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teldero.hxgtproprietor.payment.fragment.BillFragment;

import java.util.List;

public class BillFragmentAdapter extends FragmentPagerAdapter {
    private List<BillFragment> fragments;
    public BillFragmentAdapter(FragmentManager fm, List<BillFragment> fragments) {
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
        return fragments.get(position).getPayLabel();
    }
}
