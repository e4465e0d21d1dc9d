/*
 * Wires PaySuccessFragment's result text, its confirm button and the back view, so that both
 * clickable views call the fragment's click(). The confirm view is looked up once and serves as
 * both the payResultConfirm field and a click source.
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

/**
 * Binds both result TextViews and the back and done clicks to the fragment. unbind() undoes all of
 * them and may run only once.
 */
public class PaySuccessFragment_ViewBinding implements Unbinder {
  private PaySuccessFragment target;

  private View backView;

  private View payResultConfirmView;

  @UiThread
  public PaySuccessFragment_ViewBinding(final PaySuccessFragment target, View source) {
    this.target = target;

    View view;
    target.payResultText = Utils.findRequiredViewAsType(source, R.id.pay_result_text, "field 'payResultText'", TextView.class);
    // A missing id fails here with an exception whose message names this field and method.
    view = Utils.findRequiredView(source, R.id.pay_result_confirm, "field 'payResultConfirm' and method 'click'");
    target.payResultConfirm = Utils.castView(view, R.id.pay_result_confirm, "field 'payResultConfirm'", TextView.class);
    payResultConfirmView = view;
    // The debouncing listener filters out rapid repeat taps before it calls click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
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
    PaySuccessFragment target = this.target;
    // The first call clears target, so a repeated call stops here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payResultText = null;
    target.payResultConfirm = null;

    // Removing the listeners stops the views from calling back into a fragment whose bindings are
    // gone.
    backView.setOnClickListener(null);
    backView = null;
    payResultConfirmView.setOnClickListener(null);
    payResultConfirmView = null;
  }
}
