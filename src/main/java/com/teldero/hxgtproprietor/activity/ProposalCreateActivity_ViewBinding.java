/*
 * Connects ProposalCreateActivity to its layout: it fills proposalDesc and proposalPicture from
 * the source view and sends debounced clicks on the back and submit buttons to target.click. The
 * required lookups throw if a view is missing or of the wrong type. unbind nulls the fields,
 * detaches both listeners, and throws if called again.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class ProposalCreateActivity_ViewBinding implements Unbinder {
  private ProposalCreateActivity target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View viewBack;

  private View viewProposalCreate;

  @UiThread
  public ProposalCreateActivity_ViewBinding(final ProposalCreateActivity target, View source) {
    this.target = target;

    View view;
    target.proposalDesc = Utils.findRequiredViewAsType(source, R.id.proposal_desc, "field 'proposalDesc'", EditText.class);
    target.proposalPicture = Utils.findRequiredViewAsType(source, R.id.proposal_picture, "field 'proposalPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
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
    ProposalCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.proposalDesc = null;
    target.proposalPicture = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewProposalCreate.setOnClickListener(null);
    viewProposalCreate = null;
  }
}
