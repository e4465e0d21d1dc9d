/*
 * Connects a pay-confirmation row holder to its month header, arrow, expandable fee container and
 * amount texts, and clears those references on unbind. Every lookup is required, so the row layout
 * must contain all eight ids with matching view classes or the constructor throws. unbind sets
 * target to null first, so a second call hits the IllegalStateException.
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

public class PayInfoAdapter$PayInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once the bindings have been cleared.
   */
  private PayInfoAdapter.PayInfoViewHolder target;

  @UiThread
  public PayInfoAdapter$PayInfoViewHolder_ViewBinding(PayInfoAdapter.PayInfoViewHolder target,
      View source) {
    this.target = target;

    target.paymentMonthContainer = Utils.findRequiredViewAsType(source, R.id.payment_month_container, "field 'paymentMonthContainer'", RelativeLayout.class);
    target.paymentRight = Utils.findRequiredViewAsType(source, R.id.payment_right, "field 'paymentRight'", ImageView.class);
    target.paymentMonth = Utils.findRequiredViewAsType(source, R.id.payment_month, "field 'paymentMonth'", TextView.class);
    target.paymentLinearContainer = Utils.findRequiredViewAsType(source, R.id.payment_linear_container, "field 'paymentLinearContainer'", RelativeLayout.class);
    // The layout to which PayInfoAdapter adds one inflated view per fee.
    target.paymentLinear = Utils.findRequiredViewAsType(source, R.id.payment_linear, "field 'paymentLinear'", LinearLayout.class);
    target.paymentPeriod = Utils.findRequiredViewAsType(source, R.id.payment_period, "field 'paymentPeriod'", TextView.class);
    target.paymentUnitPrice = Utils.findRequiredViewAsType(source, R.id.payment_unit_price, "field 'paymentUnitPrice'", TextView.class);
    target.paymentSum = Utils.findRequiredViewAsType(source, R.id.payment_sum, "field 'paymentSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInfoAdapter.PayInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentMonthContainer = null;
    target.paymentRight = null;
    target.paymentMonth = null;
    target.paymentLinearContainer = null;
    target.paymentLinear = null;
    target.paymentPeriod = null;
    target.paymentUnitPrice = null;
    target.paymentSum = null;
  }
}
