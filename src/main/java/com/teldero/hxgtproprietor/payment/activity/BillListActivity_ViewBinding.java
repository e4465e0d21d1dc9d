/*
 * Connects BillListActivity to its layout. The constructor looks up the tab strip and the pager by
 * id, stores them in the activity's fields, and routes clicks on the back view to the activity's
 * click method. unbind reverses all of this.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BillListActivity_ViewBinding implements Unbinder {
    private BillListActivity target;

    private View backView;

    @UiThread
    public BillListActivity_ViewBinding(final BillListActivity target, View source) {
        this.target = target;

        View view;
        target.smartTab = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'smartTab'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'click'");
        backView = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap on
        // back reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillListActivity target = this.target;
        // A second unbind call fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartTab = null;
        target.mViewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
