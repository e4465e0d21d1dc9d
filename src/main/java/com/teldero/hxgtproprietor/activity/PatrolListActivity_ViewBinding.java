/*
 * Wires a PatrolListActivity to its layout. The constructor looks up the title text, the tab strip
 * and the view pager by id and stores them in the activity's fields, then routes taps on the back
 * view to the activity's click method through a debouncing listener. unbind reverses this by
 * nulling the fields and detaching the listener, and it may run only once per instance.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PatrolListActivity_ViewBinding implements Unbinder {
  private PatrolListActivity target;

  /**
   * Kept only so unbind can detach the listener installed on it.
   */
  private View backView;

  @UiThread
  public PatrolListActivity_ViewBinding(final PatrolListActivity target, View source) {
    this.target = target;

    View view;
    target.patrolTitle = Utils.findRequiredViewAsType(source, R.id.patrol_title, "field 'patrolTitle'", TextView.class);
    target.smartTab = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'smartTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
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
    PatrolListActivity target = this.target;
    // A second unbind finds target already null and throws here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patrolTitle = null;
    target.smartTab = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
