/*
 * Shows one bill page per label in the payment_bill_type string array, laid out as swipeable tabs.
 * onCreate builds a PayCategory for each label, with its position in the array as its id, and
 * wraps it in a BillFragment together with the stored user. The list of fragments backs the
 * ViewPager through a BillFragmentAdapter, and the SmartTabLayout shows the pager's pages as tabs.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.BaseActivity;
import com.teldero.hxgtproprietor.payment.adapter.BillFragmentAdapter;
import com.teldero.hxgtproprietor.payment.bean.PayCategory;
import com.teldero.hxgtproprietor.payment.fragment.BillFragment;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseActivity {

    @BindView(R.id.smart_tab)
    SmartTabLayout smartTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private User user;
    private BillFragmentAdapter adapter;
    private List<BillFragment> billFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);
        ButterKnife.bind(this);

        user = UserStore.getUser(context);
        // Sets the page to open first and defaults to 0 when the caller sets no "index" extra. For
        // example, with three labels an index of 2 opens the third page.
        int index = getIntent().getIntExtra("index", 0);

        String[] labels = getResources().getStringArray(R.array.payment_bill_type);

        billFragments = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            PayCategory payCategory = new PayCategory();
            payCategory.setLabel(labels[i]);
            payCategory.setId(i);
            billFragments.add(BillFragment.newInstance(payCategory, user));
        }

        adapter = new BillFragmentAdapter(getSupportFragmentManager(), billFragments);

        mViewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        mViewPager.setOffscreenPageLimit(5);

        smartTab.setViewPager(mViewPager);

        mViewPager.setCurrentItem(index);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick(R.id.back)
    public void click(View v) {
        this.finish();
    }
}
