/*
 * Connects HomeFragment's annotated fields and its click method to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id, casts it
 * to the field's type and assigns it to the fragment. It gives the twelve clickable views a
 * debouncing listener that forwards to target.click. Each clickable view is also kept in its own
 * field so that unbind can remove the listener and drop the reference. unbind also nulls the
 * fragment's view fields, and it may run only once per binding.
 */
package com.teldero.hxgtproprietor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;
import com.teldero.hxgtproprietor.view.TopScrollView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private HomeFragment target;

    /**
     * The clickable views are held here because several of them, such as key, pwd and face, have
     * no fragment field through which unbind could reach them.
     */
    private View viewHomeProposal;
    private View viewHomeMore;
    private View viewHomeFace;
    private View viewHomeNoticeContainer;
    private View viewHomeAuthorize;
    private View viewHomeKey;
    private View viewHomeBottom;
    private View viewHomeHouse;
    private View viewHomePolice;
    private View viewHomePwd;
    private View viewHomeRepair;
    private View viewHomeAll;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.homeCat = Utils.findRequiredViewAsType(source, R.id.home_cat, "field 'homeCat'", TextView.class);
        // home_bottom is both a field and a click target, so the view is found once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.home_bottom, "field 'homeBottom' and method 'click'");
        target.homeBottom = Utils.castView(view, R.id.home_bottom, "field 'homeBottom'", RelativeLayout.class);
        viewHomeBottom = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_house, "field 'homeHouse' and method 'click'");
        target.homeHouse = Utils.castView(view, R.id.home_house, "field 'homeHouse'", TextView.class);
        viewHomeHouse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.homeNoticeGg = Utils.findRequiredViewAsType(source, R.id.home_notice_gg, "field 'homeNoticeGg'", TextView.class);
        target.homeNoticeXs = Utils.findRequiredViewAsType(source, R.id.home_notice_xs, "field 'homeNoticeXs'", TextView.class);
        target.mTopScrollView = Utils.findRequiredViewAsType(source, R.id.mTopScrollView, "field 'mTopScrollView'", TopScrollView.class);
        target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", NoScrollRecyclerView.class);
        target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
        // Views bound only for clicks are looked up without a type cast, since only
        // setOnClickListener is called on them.
        view = Utils.findRequiredView(source, R.id.home_key, "method 'click'");
        viewHomeKey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_pwd, "method 'click'");
        viewHomePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_face, "method 'click'");
        viewHomeFace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_authorize, "method 'click'");
        viewHomeAuthorize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_repair, "method 'click'");
        viewHomeRepair = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_proposal, "method 'click'");
        viewHomeProposal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_more, "method 'click'");
        viewHomeMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_police, "method 'click'");
        viewHomePolice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_all, "method 'click'");
        viewHomeAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_notice_container, "method 'click'");
        viewHomeNoticeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the rest, so any later call fails the null check above.
        this.target = null;

        // Nulling the view fields lets the old view tree be collected after onDestroyView, even
        // though the fragment instance itself may live on.
        target.mViewPager = null;
        target.mRadioGroup = null;
        target.homeCat = null;
        target.homeBottom = null;
        target.homeHouse = null;
        target.homeNoticeGg = null;
        target.homeNoticeXs = null;
        target.mTopScrollView = null;
        target.homeTitle = null;
        target.mListView = null;
        target.refreshList = null;

        // The anonymous listeners capture target, so each one is removed to stop the views from
        // referencing the fragment.
        viewHomeBottom.setOnClickListener(null);
        viewHomeBottom = null;
        viewHomeHouse.setOnClickListener(null);
        viewHomeHouse = null;
        viewHomeKey.setOnClickListener(null);
        viewHomeKey = null;
        viewHomePwd.setOnClickListener(null);
        viewHomePwd = null;
        viewHomeFace.setOnClickListener(null);
        viewHomeFace = null;
        viewHomeAuthorize.setOnClickListener(null);
        viewHomeAuthorize = null;
        viewHomeRepair.setOnClickListener(null);
        viewHomeRepair = null;
        viewHomeProposal.setOnClickListener(null);
        viewHomeProposal = null;
        viewHomeMore.setOnClickListener(null);
        viewHomeMore = null;
        viewHomePolice.setOnClickListener(null);
        viewHomePolice = null;
        viewHomeAll.setOnClickListener(null);
        viewHomeAll = null;
        viewHomeNoticeContainer.setOnClickListener(null);
        viewHomeNoticeContainer = null;
    }
}
