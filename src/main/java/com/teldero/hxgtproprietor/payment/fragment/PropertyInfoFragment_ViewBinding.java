/*
 * Binds a PropertyInfoFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it in the fragment's field, then routes taps on the back view to the
 * fragment's click method through a debouncing listener. unbind nulls each of those fields and
 * detaches the listener, and it throws if called a second time.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;

public class PropertyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is recognised.
   */
  private PropertyInfoFragment target;

  /**
   * Back has no field in the fragment, only a click binding, so this is the only reference unbind
   * can use to detach its listener.
   */
  private View backView;

  @UiThread
  public PropertyInfoFragment_ViewBinding(final PropertyInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout that lacks any of these ids, or holds a view of another
    // type under one, fails here rather than leaving a null field.
    target.paymentSum = Utils.findRequiredViewAsType(source, R.id.payment_sum, "field 'paymentSum'", TextView.class);
    target.paymentInfoName = Utils.findRequiredViewAsType(source, R.id.payment_info_name, "field 'paymentInfoName'", TextView.class);
    target.paymentInfoType = Utils.findRequiredViewAsType(source, R.id.payment_info_type, "field 'paymentInfoType'", TextView.class);
    target.paymentInfoTime = Utils.findRequiredViewAsType(source, R.id.payment_info_time, "field 'paymentInfoTime'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // The debouncing listener lets only the first of several rapid taps through to click.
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
    PropertyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentSum = null;
    target.paymentInfoName = null;
    target.paymentInfoType = null;
    target.paymentInfoTime = null;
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

    // Removing the listener drops the anonymous class's hold on the fragment it captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
