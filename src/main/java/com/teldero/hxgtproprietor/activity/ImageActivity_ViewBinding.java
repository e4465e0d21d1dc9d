/*
 * Wires ImageActivity to its layout. The ViewPager and RadioGroup are assigned into the activity's
 * fields, and taps on image_close call the activity's no-argument click. unbind clears both
 * fields, detaches the close listener, and throws if called again.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View imageCloseView;

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if its id is missing or the view has a different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'click'");
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click takes no parameter, so the tapped view is not passed on.
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an exception.
    this.target = null;

    target.viewPager = null;
    target.mRadioGroup = null;

    // Detaching the listener releases its captured activity reference.
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
  }
}
