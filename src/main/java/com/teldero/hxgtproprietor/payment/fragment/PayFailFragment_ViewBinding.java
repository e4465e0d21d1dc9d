/*
 * Wires PayFailFragment's back and repay views to its single click method through debouncing
 * listeners. No fields of the fragment are bound.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class PayFailFragment_ViewBinding implements Unbinder {
  private PayFailFragment target;

  private View backView;

  private View repayView;

  @UiThread
  public PayFailFragment_ViewBinding(final PayFailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The repay view shares click with back, so the fragment has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.pay_result_repay, "method 'click'");
    repayView = view;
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
    // target is checked and cleared directly, because there are no fragment fields to null. A
    // second call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    backView.setOnClickListener(null);
    backView = null;
    repayView.setOnClickListener(null);
    repayView = null;
  }
}
