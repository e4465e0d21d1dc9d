/*
 * Connects NoticeActivity's bound fields and its back-button handler to views in a layout, and
 * undoes that in unbind. The constructor looks up refresh_list, list_hint and back in source, and
 * fails if any id is missing or has the wrong type. Clicks on back reach click through a
 * debouncing listener. unbind works once; a second call throws.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View backView;

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    target.listHint = Utils.findRequiredViewAsType(source, R.id.list_hint, "field 'listHint'", TextView.class);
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
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind hit the check above.
    this.target = null;

    target.refreshList = null;
    target.listHint = null;

    // Removing the listener drops the activity reference that the anonymous listener holds through
    // target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
