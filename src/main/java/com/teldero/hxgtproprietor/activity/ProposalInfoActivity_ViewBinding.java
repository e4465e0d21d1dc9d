/*
 * Connects a ProposalInfoActivity to its inflated layout. The constructor finds ten views under
 * the source view and stores them in the activity's fields. It also puts click listeners on the
 * back and send views, and both forward to target.click. unbind reverses this by nulling those
 * fields and removing both listeners. The binding can be cleared only once, because a second
 * unbind finds target already null and throws.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.itheima.roundedimageview.RoundedImageView;

public class ProposalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets this to null; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  private ProposalInfoActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached to this view.
   */
  private View viewBack;

  private View viewProposalSend;

  @UiThread
  public ProposalInfoActivity_ViewBinding(final ProposalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field from the quoted description in the message; this happens at bind
    // time, not at first use.
    target.proposalEdit = Utils.findRequiredViewAsType(source, R.id.proposal_edit, "field 'proposalEdit'", EditText.class);
    target.proposalDesc = Utils.findRequiredViewAsType(source, R.id.proposal_desc, "field 'proposalDesc'", TextView.class);
    target.proposalPicture = Utils.findRequiredViewAsType(source, R.id.proposal_picture, "field 'proposalPicture'", RecyclerView.class);
    target.proposalHead = Utils.findRequiredViewAsType(source, R.id.proposal_head, "field 'proposalHead'", RoundedImageView.class);
    target.proposalName = Utils.findRequiredViewAsType(source, R.id.proposal_name, "field 'proposalName'", TextView.class);
    target.proposalDay = Utils.findRequiredViewAsType(source, R.id.proposal_day, "field 'proposalDay'", TextView.class);
    target.proposalAddress = Utils.findRequiredViewAsType(source, R.id.proposal_address, "field 'proposalAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.proposalSendContainer = Utils.findRequiredViewAsType(source, R.id.proposal_send_container, "field 'proposalSendContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap on back calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Back and send share the one click method, so ProposalInfoActivity has to tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.proposal_send, "method 'click'");
    viewProposalSend = view;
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
    ProposalInfoActivity target = this.target;
    // Guards against a second unbind; without it the listener removal below would dereference
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proposalEdit = null;
    target.proposalDesc = null;
    target.proposalPicture = null;
    target.proposalHead = null;
    target.proposalName = null;
    target.proposalDay = null;
    target.proposalAddress = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.proposalSendContainer = null;

    // Removing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer keep the activity reachable after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewProposalSend.setOnClickListener(null);
    viewProposalSend = null;
  }
}
