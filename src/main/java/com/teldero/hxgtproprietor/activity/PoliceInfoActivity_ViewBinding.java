/*
 * Binds a PoliceInfoActivity to its layout. The report text label and the picture recycler are
 * found by id and stored in the activity's fields, and debounced taps on the back view call the
 * activity's click method. unbind releases the fields and the listener and throws if it is called
 * again.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class PoliceInfoActivity_ViewBinding implements Unbinder {
  private PoliceInfoActivity target;

  /**
   * Held so unbind can remove the listener added to it.
   */
  private View backView;

  @UiThread
  public PoliceInfoActivity_ViewBinding(final PoliceInfoActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is absent from the layout or the view has a different type.
    target.policeContent = Utils.findRequiredViewAsType(source, R.id.police_content, "field 'policeContent'", TextView.class);
    target.policePicRecycler = Utils.findRequiredViewAsType(source, R.id.police_pic_recycler, "field 'policePicRecycler'", RecyclerView.class);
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
    PoliceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.policeContent = null;
    target.policePicRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
