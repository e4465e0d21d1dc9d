/*
 * Connects HeadActivity to its layout. The avatar ImageView is assigned into the activity's
 * headImage field. Both the back and head_select views forward taps to the activity's single click
 * method, which tells them apart by view id. Each view with a listener is kept so unbind can
 * detach it. unbind also nulls the activity field and throws on a second call.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class HeadActivity_ViewBinding implements Unbinder {
  private HeadActivity target;

  private View backView;

  private View headSelectView;

  @UiThread
  public HeadActivity_ViewBinding(final HeadActivity target, View source) {
    this.target = target;

    View view;
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The same local variable is reused for each view with a listener; the field keeps the
    // reference needed by unbind.
    view = Utils.findRequiredView(source, R.id.head_select, "method 'click'");
    headSelectView = view;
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
    HeadActivity target = this.target;
    // Clearing target first makes any repeated unbind fail instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;

    backView.setOnClickListener(null);
    backView = null;
    // Removing both listeners drops their captured references to the activity.
    headSelectView.setOnClickListener(null);
    headSelectView = null;
  }
}
