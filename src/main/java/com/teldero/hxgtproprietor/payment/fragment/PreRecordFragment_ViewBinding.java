/*
 * Connects PreRecordFragment to its layout: the PullToRefreshLayout goes into refreshList, and
 * taps on the back view reach the fragment's click(). unbind() undoes both, and it can run only
 * once per binding.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class PreRecordFragment_ViewBinding implements Unbinder {
  private PreRecordFragment target;

  private View backView;

  @UiThread
  public PreRecordFragment_ViewBinding(final PreRecordFragment target, View source) {
    this.target = target;

    View view;
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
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
    PreRecordFragment target = this.target;
    // Because target is nulled first, a repeated unbind() throws here instead of clearing views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
