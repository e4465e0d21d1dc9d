/*
 * Binds a PoliceCreateActivity to its layout. The text input and the picture recycler are found by
 * id and assigned to the activity's fields. The back and submit views each get a debouncing
 * listener that calls the activity's click method, which tells them apart by view id. unbind
 * clears the fields, removes both listeners and can run only once.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class PoliceCreateActivity_ViewBinding implements Unbinder {
  private PoliceCreateActivity target;

  /**
   * The back and submit views are kept so unbind can detach their listeners.
   */
  private View backView;

  private View policeSubmitView;

  @UiThread
  public PoliceCreateActivity_ViewBinding(final PoliceCreateActivity target, View source) {
    this.target = target;

    View view;
    target.policeContent = Utils.findRequiredViewAsType(source, R.id.police_content, "field 'policeContent'", EditText.class);
    target.policePicRecycler = Utils.findRequiredViewAsType(source, R.id.police_pic_recycler, "field 'policePicRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_submit, "method 'click'");
    policeSubmitView = view;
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
    PoliceCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields turns a second unbind into an exception at the check
    // above.
    this.target = null;

    target.policeContent = null;
    target.policePicRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
    policeSubmitView.setOnClickListener(null);
    policeSubmitView = null;
  }
}
