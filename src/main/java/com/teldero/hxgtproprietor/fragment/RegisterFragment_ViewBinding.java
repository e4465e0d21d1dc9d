/*
 * Connects RegisterFragment to its layout. It finds the phone, password and code inputs and the
 * get-code button by id and stores them in the fragment's fields. Clicks on the get-code and
 * submit views are routed to the fragment's single click method, which tells them apart by view
 * id. unbind reverses each step, nulling the fields and detaching both listeners.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View getCodeView;

  private View submitView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerPwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'registerPwd'", EditText.class);
    // The get-code view is both a field and a click source, so it is found once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'click'");
    target.registerGetCode = Utils.castView(view, R.id.register_get_code, "field 'registerGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap produces a
    // single click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    // Submit has no field in the fragment; only its click is bound, and the view is kept here so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.register_submit, "method 'click'");
    submitView = view;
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
    RegisterFragment target = this.target;
    // Clearing target first makes a second unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerPhone = null;
    target.registerPwd = null;
    target.registerGetCode = null;
    target.registerCode = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
