/*
 * Binds PatrolFragment's refreshList field to the R.id.refresh_list view when constructed, and
 * clears that field again in unbind.
 */
package com.teldero.hxgtproprietor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class PatrolFragment_ViewBinding implements Unbinder {
  private PatrolFragment target;

  @UiThread
  public PatrolFragment_ViewBinding(PatrolFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a PullToRefreshLayout.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolFragment target = this.target;
    // A second unbind throws, so each binding can be released only once; the fragment does this in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshList = null;
  }
}
