/*
 * Binds a WaterConfirmFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the declared type and stores it in the fragment's field, and unbind nulls
 * each of those fields again. No click is wired here, so the fragment attaches its own listeners
 * after binding.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;

public class WaterConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; if it is already null, unbind throws rather than clearing twice.
   */
  private WaterConfirmFragment target;

  @UiThread
  public WaterConfirmFragment_ViewBinding(WaterConfirmFragment target, View source) {
    this.target = target;

    target.paymentRealPrice = Utils.findRequiredViewAsType(source, R.id.payment_real_price, "field 'paymentRealPrice'", TextView.class);
    // paymentPay is bound as a plain field only; the fragment sets its tap handling itself.
    target.paymentPay = Utils.findRequiredViewAsType(source, R.id.payment_pay, "field 'paymentPay'", TextView.class);
    target.paymentHouseNo = Utils.findRequiredViewAsType(source, R.id.payment_house_no, "field 'paymentHouseNo'", TextView.class);
    target.paymentPayItem = Utils.findRequiredViewAsType(source, R.id.payment_pay_item, "field 'paymentPayItem'", TextView.class);
    target.paymentCompany = Utils.findRequiredViewAsType(source, R.id.payment_company, "field 'paymentCompany'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", NoScrollRecyclerView.class);
    target.paymentComputePrice = Utils.findRequiredViewAsType(source, R.id.payment_compute_price, "field 'paymentComputePrice'", TextView.class);
    target.paymentDiscountPrice = Utils.findRequiredViewAsType(source, R.id.payment_discount_price, "field 'paymentDiscountPrice'", TextView.class);
    target.paymentDeduct = Utils.findRequiredViewAsType(source, R.id.payment_deduct, "field 'paymentDeduct'", TextView.class);
    // A view with this id that is not a RadioButton fails the type check here.
    target.paymentNoDeduct = Utils.findRequiredViewAsType(source, R.id.payment_no_deduct, "field 'paymentNoDeduct'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentRealPrice = null;
    target.paymentPay = null;
    target.paymentHouseNo = null;
    target.paymentPayItem = null;
    target.paymentCompany = null;
    target.mRecyclerView = null;
    target.paymentComputePrice = null;
    target.paymentDiscountPrice = null;
    target.paymentDeduct = null;
    target.paymentNoDeduct = null;
  }
}
