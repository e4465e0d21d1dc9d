/*
 * Connects ShakeActivity's result text and ripple view to the layout, and sends back clicks to the
 * activity's click method. unbind nulls the two fields, removes the back listener, and throws if
 * the bindings were already cleared.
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
import com.teldero.hxgtproprietor.view.RippleIntroView;

public class ShakeActivity_ViewBinding implements Unbinder {
  private ShakeActivity target;

  private View backView;

  @UiThread
  public ShakeActivity_ViewBinding(final ShakeActivity target, View source) {
    this.target = target;

    View view;
    target.shakeResult = Utils.findRequiredViewAsType(source, R.id.shake_result, "field 'shakeResult'", TextView.class);
    target.shakeRipple = Utils.findRequiredViewAsType(source, R.id.shake_ripple, "field 'shakeRipple'", RippleIntroView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // Clicks pass through a debouncing listener, which drops rapid repeats before the activity
    // sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shakeResult = null;
    target.shakeRipple = null;

    // Detaching the listener drops the view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
