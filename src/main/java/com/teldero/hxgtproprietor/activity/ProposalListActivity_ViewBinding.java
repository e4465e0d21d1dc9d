/*
 * Connects a ProposalListActivity to its layout. The constructor stores the pull-to-refresh layout
 * in refreshList and routes clicks on the back and create views to target.click through debouncing
 * listeners. unbind nulls the field and removes both listeners, and it throws if it is called a
 * second time.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class ProposalListActivity_ViewBinding implements Unbinder {
  private ProposalListActivity target;

  private View viewBack;

  private View viewProposalCreate;

  @UiThread
  public ProposalListActivity_ViewBinding(final ProposalListActivity target, View source) {
    this.target = target;

    View view;
    // This throws at bind time if refresh_list is missing or is not a PullToRefreshLayout, and
    // that happens before onCreate configures it.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Create and back share click; ProposalListActivity's switch on the view id tells them apart.
    view = Utils.findRequiredView(source, R.id.proposal_create, "method 'click'");
    viewProposalCreate = view;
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
    ProposalListActivity target = this.target;
    // After the first unbind, target is null, so a repeat call fails here instead of at the null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewProposalCreate.setOnClickListener(null);
    viewProposalCreate = null;
  }
}
