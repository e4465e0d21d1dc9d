/*
 * Wires LoginFragment's annotated fields to views in the inflated layout and routes clicks on the
 * forget-password and submit views to its click method. unbind reverses all of this and may run
 * only once.
 */
package com.teldero.hxgtproprietor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View loginForgetPwdView;

  private View loginSubmitView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The forget-password view is both a field and a click source, so it is found once, cast to
    // TextView, and given its listener.
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "field 'loginForgetPwd' and method 'click'");
    target.loginForgetPwd = Utils.castView(view, R.id.login_forget_pwd, "field 'loginForgetPwd'", TextView.class);
    loginForgetPwdView = view;
    // The debouncing listener drops a click that arrives right after another, so rapid taps call
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    // Submit is only a click source, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.login_submit, "method 'click'");
    loginSubmitView = view;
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
    LoginFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginForgetPwd = null;
    target.loginPhone = null;
    target.loginPwd = null;

    // Removing the listeners stops the views from calling into the fragment.
    loginForgetPwdView.setOnClickListener(null);
    loginForgetPwdView = null;
    loginSubmitView.setOnClickListener(null);
    loginSubmitView = null;
  }
}
