/*
 * Connects PoliceListActivity to its layout: it fills refreshList and createHint from the source
 * view and sends debounced clicks on the back and create buttons to target.click. The required
 * lookups throw if a view is missing or of the wrong type. unbind clears the fields and listeners
 * and refuses to run twice.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class PoliceListActivity_ViewBinding implements Unbinder {
  private PoliceListActivity target;

  /**
   * Held so unbind can detach the click listener set on it.
   */
  private View viewBack;

  private View viewPoliceCreate;

  @UiThread
  public PoliceListActivity_ViewBinding(final PoliceListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    target.createHint = Utils.findRequiredViewAsType(source, R.id.create_hint, "field 'createHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_create, "method 'click'");
    viewPoliceCreate = view;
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
    PoliceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.refreshList = null;
    target.createHint = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPoliceCreate.setOnClickListener(null);
    viewPoliceCreate = null;
  }
}
