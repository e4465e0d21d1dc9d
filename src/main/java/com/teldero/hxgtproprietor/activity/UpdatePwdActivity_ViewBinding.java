/*
 * Connects UpdatePwdActivity's three password fields and its back and submit views to the layout.
 * Both clicks go to the same click method, which tells them apart by view id. unbind clears the
 * fields and both listeners and may run only once.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Kept so unbind can remove the listener later.
   */
  private View backView;

  private View submitView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type.
    target.updateOldPwd = Utils.findRequiredViewAsType(source, R.id.update_old_pwd, "field 'updateOldPwd'", EditText.class);
    target.updateNewPwd = Utils.findRequiredViewAsType(source, R.id.update_new_pwd, "field 'updateNewPwd'", EditText.class);
    target.updateConfirmPwd = Utils.findRequiredViewAsType(source, R.id.update_confirm_pwd, "field 'updateConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_submit, "method 'click'");
    submitView = view;
    // Debounced: a quick double tap on submit calls click, and so sends the request, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateOldPwd = null;
    target.updateNewPwd = null;
    target.updateConfirmPwd = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
