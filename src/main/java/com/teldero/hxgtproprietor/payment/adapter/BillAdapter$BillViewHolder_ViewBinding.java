/*
 * Connects a bill row holder to the widgets in its inflated layout and later releases them. The
 * constructor finds each view by id under the source view and stores it, typed, in the matching
 * holder field. unbind clears those fields so the holder no longer refers to the views, and it can
 * run only once per instance.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;

public class BillAdapter$BillViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which marks the bindings as cleared.
   */
  private BillAdapter.BillViewHolder target;

  @UiThread
  public BillAdapter$BillViewHolder_ViewBinding(BillAdapter.BillViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes Utils throw with the
    // field name in the message instead of leaving the field null.
    target.billName = Utils.findRequiredViewAsType(source, R.id.bill_name, "field 'billName'", CheckBox.class);
    target.billTotalSum = Utils.findRequiredViewAsType(source, R.id.bill_total_sum, "field 'billTotalSum'", TextView.class);
    target.billStatus = Utils.findRequiredViewAsType(source, R.id.bill_status, "field 'billStatus'", ImageView.class);
    target.billStatusContainer = Utils.findRequiredViewAsType(source, R.id.bill_status_container, "field 'billStatusContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", NoScrollRecyclerView.class);
    target.billSum = Utils.findRequiredViewAsType(source, R.id.bill_sum, "field 'billSum'", TextView.class);
    target.billPay = Utils.findRequiredViewAsType(source, R.id.bill_pay, "field 'billPay'", TextView.class);
    target.billBottom = Utils.findRequiredViewAsType(source, R.id.bill_bottom, "field 'billBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAdapter.BillViewHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billName = null;
    target.billTotalSum = null;
    target.billStatus = null;
    target.billStatusContainer = null;
    target.mRecyclerView = null;
    target.billSum = null;
    target.billPay = null;
    target.billBottom = null;
  }
}
