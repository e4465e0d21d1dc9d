/*
 * Connects the nine @BindView fields of a ProposalAdapter.ProposalViewHolder to the views in its
 * item layout, and can later detach them. ButterKnife.bind(this, itemView) in the holder's
 * constructor creates this object with that holder and its root view. The constructor fills every
 * field, and unbind clears them a single time.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.itheima.roundedimageview.RoundedImageView;

public class ProposalAdapter$ProposalViewHolder_ViewBinding implements Unbinder {
  private ProposalAdapter.ProposalViewHolder target;

  /**
   * Must run on the main thread. Each lookup throws an exception naming the field if the id is
   * missing from source or the view is not of the stated type, so the layout and the holder's
   * field types must agree.
   */
  @UiThread
  public ProposalAdapter$ProposalViewHolder_ViewBinding(ProposalAdapter.ProposalViewHolder target,
      View source) {
    this.target = target;

    target.proposalHead = Utils.findRequiredViewAsType(source, R.id.proposal_head, "field 'proposalHead'", RoundedImageView.class);
    target.proposalName = Utils.findRequiredViewAsType(source, R.id.proposal_name, "field 'proposalName'", TextView.class);
    target.proposalDay = Utils.findRequiredViewAsType(source, R.id.proposal_day, "field 'proposalDay'", TextView.class);
    target.proposalAddress = Utils.findRequiredViewAsType(source, R.id.proposal_address, "field 'proposalAddress'", TextView.class);
    target.proposalImage = Utils.findRequiredViewAsType(source, R.id.proposal_image, "field 'proposalImage'", RoundedImageView.class);
    target.proposalInfo = Utils.findRequiredViewAsType(source, R.id.proposal_info, "field 'proposalInfo'", TextView.class);
    target.proposalIcon = Utils.findRequiredViewAsType(source, R.id.proposal_icon, "field 'proposalIcon'", ImageView.class);
    target.proposalReply = Utils.findRequiredViewAsType(source, R.id.proposal_reply, "field 'proposalReply'", TextView.class);
    target.proposalDate = Utils.findRequiredViewAsType(source, R.id.proposal_date, "field 'proposalDate'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProposalAdapter.ProposalViewHolder target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once unbind returns.
    target.proposalHead = null;
    target.proposalName = null;
    target.proposalDay = null;
    target.proposalAddress = null;
    target.proposalImage = null;
    target.proposalInfo = null;
    target.proposalIcon = null;
    target.proposalReply = null;
    target.proposalDate = null;
  }
}
