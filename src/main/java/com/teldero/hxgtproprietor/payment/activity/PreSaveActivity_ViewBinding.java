/*
 * Connects PreSaveActivity to its layout. Four views are looked up and stored on the activity, and
 * the confirm and back views forward taps to its click method. unbind clears those fields,
 * detaches both listeners and throws if called twice.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class PreSaveActivity_ViewBinding implements Unbinder {
  private PreSaveActivity target;

  private View confirmView;

  private View backView;

  @UiThread
  public PreSaveActivity_ViewBinding(final PreSaveActivity target, View source) {
    this.target = target;

    View view;
    target.paymentSaveSum = Utils.findRequiredViewAsType(source, R.id.payment_save_sum, "field 'paymentSaveSum'", EditText.class);
    target.paymentSaveRemark = Utils.findRequiredViewAsType(source, R.id.payment_save_remark, "field 'paymentSaveRemark'", EditText.class);
    // The confirm view is both a field and a click target, so it is found once and then cast to
    // TextView; the cast fails if the layout gives it another class.
    view = Utils.findRequiredView(source, R.id.payment_save_confirm, "field 'paymentSaveConfirm' and method 'click'");
    target.paymentSaveConfirm = Utils.castView(view, R.id.payment_save_confirm, "field 'paymentSaveConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.paymentTitle = Utils.findRequiredViewAsType(source, R.id.payment_title, "field 'paymentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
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
    PreSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentSaveSum = null;
    target.paymentSaveRemark = null;
    target.paymentSaveConfirm = null;
    target.paymentTitle = null;

    // The listeners are removed so the views stop referring to the activity through the anonymous
    // listeners.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
