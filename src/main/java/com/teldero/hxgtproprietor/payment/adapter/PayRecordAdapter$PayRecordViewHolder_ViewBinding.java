/*
 * Binds seven widgets of a payment-record row to the fields of a
 * PayRecordAdapter.PayRecordViewHolder by resource id, and clears them again on unbind. The
 * constructor does every lookup at once against the given source view, and unbind may then be
 * called only once.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class PayRecordAdapter$PayRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private PayRecordAdapter.PayRecordViewHolder target;

  @UiThread
  public PayRecordAdapter$PayRecordViewHolder_ViewBinding(PayRecordAdapter.PayRecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the requested class, and the quoted field name goes into that message.
    target.payRecordName = Utils.findRequiredViewAsType(source, R.id.pay_record_name, "field 'payRecordName'", TextView.class);
    target.payRecordPeriod = Utils.findRequiredViewAsType(source, R.id.pay_record_period, "field 'payRecordPeriod'", TextView.class);
    target.payRecordSum = Utils.findRequiredViewAsType(source, R.id.pay_record_sum, "field 'payRecordSum'", TextView.class);
    target.payRecordFold = Utils.findRequiredViewAsType(source, R.id.pay_record_fold, "field 'payRecordFold'", LinearLayout.class);
    target.payRecordRight = Utils.findRequiredViewAsType(source, R.id.pay_record_right, "field 'payRecordRight'", ImageView.class);
    target.payRecordLinear = Utils.findRequiredViewAsType(source, R.id.pay_record_linear, "field 'payRecordLinear'", LinearLayout.class);
    target.payRecordContainer = Utils.findRequiredViewAsType(source, R.id.pay_record_container, "field 'payRecordContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordAdapter.PayRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above, even if a field
    // assignment below were to fail.
    this.target = null;

    // Nulling the view references lets the row's view tree be released while the holder object
    // itself may live on.
    target.payRecordName = null;
    target.payRecordPeriod = null;
    target.payRecordSum = null;
    target.payRecordFold = null;
    target.payRecordRight = null;
    target.payRecordLinear = null;
    target.payRecordContainer = null;
  }
}
