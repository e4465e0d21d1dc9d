/*
 * Connects ShowActivity's three view fields and its back button to the inflated layout, and undoes
 * that on unbind. The constructor looks up each view by id and routes the back view's click to
 * target.click; unbind may run only once.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  private View backView;

  @UiThread
  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
    target.showWait = Utils.findRequiredViewAsType(source, R.id.show_wait, "field 'showWait'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls click once.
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
    ShowActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTitle = null;
    target.showWait = null;
    target.mWebView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
