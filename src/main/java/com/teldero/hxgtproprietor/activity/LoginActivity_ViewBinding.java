/*
 * Fills LoginActivity's view fields from the inflated layout and attaches its handlers. Four views
 * get debounced click listeners that call target.click: the protocol link, the get-code button,
 * close and submit. The test-mode toggle gets a checked-change listener that calls checkedChanged
 * with the new state. Views with listeners are also held in this object's fields so unbind can
 * remove the listeners after clearing the activity's fields. The binding expects one unbind; a
 * second call throws IllegalStateException.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can detach the click listener installed on the protocol view.
   */
  private View viewLoginProtocol;

  private View viewResetGetCode;

  private View viewLoginMode;

  private View viewLoginClose;

  private View viewResetSubmit;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup with a type check. A missing id or a view of the wrong class throws, naming
    // the quoted field in the message.
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.mSmartTabLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'click'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    viewLoginProtocol = view;
    // The debounced listener drops further taps until the current one has been handled, so a quick
    // double tap on the link calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.cardViewBack = Utils.findRequiredViewAsType(source, R.id.cardViewBack, "field 'cardViewBack'", CardView.class);
    target.cardViewFront = Utils.findRequiredViewAsType(source, R.id.cardViewFront, "field 'cardViewFront'", CardView.class);
    target.resetPhone = Utils.findRequiredViewAsType(source, R.id.reset_phone, "field 'resetPhone'", EditText.class);
    target.resetPwd = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'resetPwd'", EditText.class);
    // The get-code view is both a field, which the countdown relabels and enables, and a click
    // source.
    view = Utils.findRequiredView(source, R.id.reset_get_code, "field 'resetGetCode' and method 'click'");
    target.resetGetCode = Utils.castView(view, R.id.reset_get_code, "field 'resetGetCode'", TextView.class);
    viewResetGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.resetCode = Utils.findRequiredViewAsType(source, R.id.reset_code, "field 'resetCode'", EditText.class);
    target.cardRoot = Utils.findRequiredViewAsType(source, R.id.card_root, "field 'cardRoot'", FrameLayout.class);
    // The toggle needs both a field and a listener, and the description names both, so a lookup
    // failure points at either use.
    view = Utils.findRequiredView(source, R.id.login_mode, "field 'loginMode' and method 'checkedChanged'");
    target.loginMode = Utils.castView(view, R.id.login_mode, "field 'loginMode'", ToggleButton.class);
    viewLoginMode = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChanged(isChecked);
      }
    });
    // Close and submit have no fields; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.login_close, "method 'click'");
    viewLoginClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_submit, "method 'click'");
    viewResetSubmit = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, even if an exception stops the clearing
    // below.
    this.target = null;

    // Nulling the view fields keeps the activity from holding views after unbind.
    target.mSmartTabLayout = null;
    target.mViewPager = null;
    target.loginProtocol = null;
    target.cardViewBack = null;
    target.cardViewFront = null;
    target.resetPhone = null;
    target.resetPwd = null;
    target.resetGetCode = null;
    target.resetCode = null;
    target.cardRoot = null;
    target.loginMode = null;

    viewLoginProtocol.setOnClickListener(null);
    viewLoginProtocol = null;
    viewResetGetCode.setOnClickListener(null);
    viewResetGetCode = null;
    ((CompoundButton) viewLoginMode).setOnCheckedChangeListener(null);
    viewLoginMode = null;
    viewLoginClose.setOnClickListener(null);
    viewLoginClose = null;
    viewResetSubmit.setOnClickListener(null);
    viewResetSubmit = null;
  }
}
