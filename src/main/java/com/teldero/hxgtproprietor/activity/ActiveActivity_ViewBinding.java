/*
 * Connects ActiveActivity to its layout. The constructor finds the refresh layout and the back
 * button in the source view. It stores the refresh layout in the activity's refreshList field and
 * routes back clicks to target.click through a debouncing listener. unbind undoes this once; a
 * second call throws IllegalStateException.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class ActiveActivity_ViewBinding implements Unbinder {
  private ActiveActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View backView;

  @UiThread
  public ActiveActivity_ViewBinding(final ActiveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view is not a PullToRefreshLayout.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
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
    ActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.refreshList = null;

    // The listener captures target itself, so it must be removed to stop the button reaching the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
