/*
 * Binds CarConfirmFragment's ten view fields by id and routes clicks on the back view to its click
 * method through a DebouncingOnClickListener. The back view has no field on the fragment and is
 * held only in backView, so unbind can detach its listener. unbind nulls every bound field, and a
 * second call throws IllegalStateException because target is cleared on the first.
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

public class CarConfirmFragment_ViewBinding implements Unbinder {
  private CarConfirmFragment target;

  private View backView;

  @UiThread
  public CarConfirmFragment_ViewBinding(final CarConfirmFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a view absent from the layout, or of another type, stops the
    // binding with an exception naming the field.
    target.paymentRealPrice = Utils.findRequiredViewAsType(source, R.id.payment_real_price, "field 'paymentRealPrice'", TextView.class);
    target.paymentPay = Utils.findRequiredViewAsType(source, R.id.payment_pay, "field 'paymentPay'", TextView.class);
    target.paymentHouseNo = Utils.findRequiredViewAsType(source, R.id.payment_house_no, "field 'paymentHouseNo'", TextView.class);
    target.paymentPayItem = Utils.findRequiredViewAsType(source, R.id.payment_pay_item, "field 'paymentPayItem'", TextView.class);
    target.paymentCompany = Utils.findRequiredViewAsType(source, R.id.payment_company, "field 'paymentCompany'", TextView.class);
    // Typed as NoScrollRecyclerView, so the layout's view under this id must be that class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", NoScrollRecyclerView.class);
    target.paymentComputePrice = Utils.findRequiredViewAsType(source, R.id.payment_compute_price, "field 'paymentComputePrice'", TextView.class);
    target.paymentDiscountPrice = Utils.findRequiredViewAsType(source, R.id.payment_discount_price, "field 'paymentDiscountPrice'", TextView.class);
    target.paymentDeduct = Utils.findRequiredViewAsType(source, R.id.payment_deduct, "field 'paymentDeduct'", TextView.class);
    target.paymentGroup = Utils.findRequiredViewAsType(source, R.id.payment_group, "field 'paymentGroup'", RadioGroup.class);
    // The message names only the method, because no field is bound to this view.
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
    // Copied to a local so the fields can be cleared after this.target has been nulled.
    CarConfirmFragment target = this.target;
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
    target.paymentGroup = null;

    // Detaching the listener drops the view's link to the anonymous listener, which captured the
    // fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
