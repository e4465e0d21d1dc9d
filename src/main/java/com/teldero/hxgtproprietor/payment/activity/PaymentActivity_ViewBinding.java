/*
 * Connects PaymentActivity to its layout. The constructor looks up nine display views by id and
 * stores them in the activity's fields. It then finds eleven buttons and attaches a listener to
 * each one that forwards the tapped view to the activity's click method. Each button is also kept
 * in a field here so that unbind can detach its listener later. unbind reverses both steps and may
 * be called only once; a second call throws.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.itheima.roundedimageview.RoundedImageView;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PaymentActivity target;

  /**
   * The eleven button fields exist only so that unbind can reach each view again; the display
   * views need no such field because they are stored on the activity.
   */
  private View backView;

  private View billView;

  private View propertyPreView;

  private View propertyNowView;

  private View carPreView;

  private View carNowView;

  private View waterNowView;

  private View waterPreView;

  private View preView;

  private View preRecordView;

  private View recordView;

  /**
   * Must run on the UI thread after the activity's content view is set, since every id is searched
   * for inside source.
   */
  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    // Reused for each button: it holds the current lookup result until that result is copied to
    // the button's field and given its listener.
    View view;
    // Each lookup fails with an exception whose message includes the quoted description if the id
    // is missing or, for the typed lookups, if the view is of another class. The layout must
    // therefore contain every listed view.
    target.paymentHead = Utils.findRequiredViewAsType(source, R.id.payment_head, "field 'paymentHead'", RoundedImageView.class);
    target.paymentName = Utils.findRequiredViewAsType(source, R.id.payment_name, "field 'paymentName'", TextView.class);
    target.paymentAddress = Utils.findRequiredViewAsType(source, R.id.payment_address, "field 'paymentAddress'", TextView.class);
    target.paymentPhone = Utils.findRequiredViewAsType(source, R.id.payment_phone, "field 'paymentPhone'", TextView.class);
    target.paymentNotice = Utils.findRequiredViewAsType(source, R.id.payment_notice, "field 'paymentNotice'", TextView.class);
    target.paymentBalance = Utils.findRequiredViewAsType(source, R.id.payment_balance, "field 'paymentBalance'", TextView.class);
    target.paymentPropertyBalance = Utils.findRequiredViewAsType(source, R.id.payment_property_balance, "field 'paymentPropertyBalance'", TextView.class);
    target.paymentCarBalance = Utils.findRequiredViewAsType(source, R.id.payment_car_balance, "field 'paymentCarBalance'", TextView.class);
    target.paymentWaterBalance = Utils.findRequiredViewAsType(source, R.id.payment_water_balance, "field 'paymentWaterBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
    // dispatched, so a quick double tap does not start two screens. Every button shares the one
    // click method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_bill, "method 'click'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_record, "method 'click'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_property_pre, "method 'click'");
    propertyPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_property_now, "method 'click'");
    propertyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_car_pre, "method 'click'");
    carPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_car_now, "method 'click'");
    carNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_water_pre, "method 'click'");
    waterPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_water_now, "method 'click'");
    waterNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_pre, "method 'click'");
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_pre_record, "method 'click'");
    preRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the rest of the method can still
    // clear the activity's views.
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops the references between the activity and the views
    // once the screen is done.
    target.paymentHead = null;
    target.paymentName = null;
    target.paymentAddress = null;
    target.paymentPhone = null;
    target.paymentNotice = null;
    target.paymentBalance = null;
    target.paymentPropertyBalance = null;
    target.paymentCarBalance = null;
    target.paymentWaterBalance = null;

    // Each listener is removed before its field is dropped; the anonymous listeners hold the
    // target, so leaving them attached would keep the activity reachable from its views.
    backView.setOnClickListener(null);
    backView = null;
    billView.setOnClickListener(null);
    billView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    propertyPreView.setOnClickListener(null);
    propertyPreView = null;
    propertyNowView.setOnClickListener(null);
    propertyNowView = null;
    carPreView.setOnClickListener(null);
    carPreView = null;
    carNowView.setOnClickListener(null);
    carNowView = null;
    waterPreView.setOnClickListener(null);
    waterPreView = null;
    waterNowView.setOnClickListener(null);
    waterNowView = null;
    preView.setOnClickListener(null);
    preView = null;
    preRecordView.setOnClickListener(null);
    preRecordView = null;
  }
}
