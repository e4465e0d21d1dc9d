/*
 * Connects a PwdOpenActivity to its layout. The constructor stores the digit container and the
 * end-time text in the activity's fields, and sends clicks on the back and send views to
 * target.click through debouncing listeners. unbind nulls both fields, removes the listeners and
 * throws on a second call.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class PwdOpenActivity_ViewBinding implements Unbinder {
  private PwdOpenActivity target;

  private View viewBack;

  private View viewPwdSend;

  @UiThread
  public PwdOpenActivity_ViewBinding(final PwdOpenActivity target, View source) {
    this.target = target;

    View view;
    // This has to succeed before onCreate calls showPassword, which adds its digit views to this
    // container.
    target.pwdNumContainer = Utils.findRequiredViewAsType(source, R.id.pwd_num_container, "field 'pwdNumContainer'", LinearLayout.class);
    target.pwdEndTime = Utils.findRequiredViewAsType(source, R.id.pwd_end_time, "field 'pwdEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The send view shares click with back; PwdOpenActivity's switch on the view id separates
    // them.
    view = Utils.findRequiredView(source, R.id.pwd_send, "method 'click'");
    viewPwdSend = view;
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
    PwdOpenActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdNumContainer = null;
    target.pwdEndTime = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPwdSend.setOnClickListener(null);
    viewPwdSend = null;
  }
}
