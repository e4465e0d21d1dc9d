/*
 * Binds a PropertyConfirmFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the declared type and stores it in the fragment's field. It then routes
 * taps on the pay button and the back view to the fragment's click method through debouncing
 * listeners. unbind undoes all of this: it nulls every field it set and detaches both listeners.
 * It runs once per binding, because the first call clears target and a second call throws.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;

public class PropertyConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private PropertyConfirmFragment target;

  /**
   * Kept only so unbind can detach the listener set on the pay button.
   */
  private View paymentPayView;

  private View backView;

  @UiThread
  public PropertyConfirmFragment_ViewBinding(final PropertyConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    target.paymentRealPrice = Utils.findRequiredViewAsType(source, R.id.payment_real_price, "field 'paymentRealPrice'", TextView.class);
    // The pay view serves both as a field and as a click source, so it is found once as a plain
    // View and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.payment_pay, "field 'paymentPay' and method 'click'");
    target.paymentPay = Utils.castView(view, R.id.payment_pay, "field 'paymentPay'", TextView.class);
    paymentPayView = view;
    // ButterKnife's debouncing listener ignores further taps until a runnable it posts to the view
    // has run, so a quick double tap on pay reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.paymentHouseNo = Utils.findRequiredViewAsType(source, R.id.payment_house_no, "field 'paymentHouseNo'", TextView.class);
    target.paymentHouseArea = Utils.findRequiredViewAsType(source, R.id.payment_house_area, "field 'paymentHouseArea'", TextView.class);
    target.paymentPayItem = Utils.findRequiredViewAsType(source, R.id.payment_pay_item, "field 'paymentPayItem'", TextView.class);
    target.paymentCompany = Utils.findRequiredViewAsType(source, R.id.payment_company, "field 'paymentCompany'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", NoScrollRecyclerView.class);
    target.paymentGift = Utils.findRequiredViewAsType(source, R.id.payment_gift, "field 'paymentGift'", TextView.class);
    target.paymentDiscount = Utils.findRequiredViewAsType(source, R.id.payment_discount, "field 'paymentDiscount'", TextView.class);
    target.paymentComputePrice = Utils.findRequiredViewAsType(source, R.id.payment_compute_price, "field 'paymentComputePrice'", TextView.class);
    target.paymentDiscountPrice = Utils.findRequiredViewAsType(source, R.id.payment_discount_price, "field 'paymentDiscountPrice'", TextView.class);
    target.paymentDeduct = Utils.findRequiredViewAsType(source, R.id.payment_deduct, "field 'paymentDeduct'", TextView.class);
    target.paymentGroup = Utils.findRequiredViewAsType(source, R.id.payment_group, "field 'paymentGroup'", RadioGroup.class);
    // Back is bound only to the click method and has no field in the fragment, so backView is the
    // only reference to it.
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
    PropertyConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentRealPrice = null;
    target.paymentPay = null;
    target.paymentHouseNo = null;
    target.paymentHouseArea = null;
    target.paymentPayItem = null;
    target.paymentCompany = null;
    target.mRecyclerView = null;
    target.paymentGift = null;
    target.paymentDiscount = null;
    target.paymentComputePrice = null;
    target.paymentDiscountPrice = null;
    target.paymentDeduct = null;
    target.paymentGroup = null;

    // Detaching the listeners drops their hold on the fragment, which the anonymous classes reach
    // through the captured target parameter.
    paymentPayView.setOnClickListener(null);
    paymentPayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
