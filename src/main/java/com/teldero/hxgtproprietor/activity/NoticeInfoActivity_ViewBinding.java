/*
 * Looks up show_wait, mWebView and back in the given view and assigns the first two to
 * NoticeInfoActivity's fields. Clicks on back go to click through a debouncing listener. unbind
 * nulls those fields and removes the listener; a second call throws IllegalStateException because
 * target is already null.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class NoticeInfoActivity_ViewBinding implements Unbinder {
  private NoticeInfoActivity target;

  private View backView;

  @UiThread
  public NoticeInfoActivity_ViewBinding(final NoticeInfoActivity target, View source) {
    this.target = target;

    View view;
    target.showWait = Utils.findRequiredViewAsType(source, R.id.show_wait, "field 'showWait'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so finish is not triggered twice.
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
    NoticeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showWait = null;
    target.mWebView = null;

    // Clearing the listener releases the captured target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
