/*
 * Connects OtherActivity.click to four views. The constructor finds each required view in source,
 * keeps a reference to it, and installs a DebouncingOnClickListener that forwards the clicked view
 * to target.click. unbind reverses this by detaching every listener and dropping every reference,
 * and it may run only once per binding.
 */
package com.teldero.hxgtproprietor.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class OtherActivity_ViewBinding implements Unbinder {
  private OtherActivity target;

  private View viewFaceNo;

  private View viewCreateFaceLibrary;

  private View viewSetOpenAlways;

  private View viewCancelOpenAlways;

  @UiThread
  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description text only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.other_face_no, "method 'click'");
    viewFaceNo = view;
    // Each listener passes the clicked view along, which is how click tells the buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_create_face_library, "method 'click'");
    viewCreateFaceLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_set_open_always, "method 'click'");
    viewSetOpenAlways = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_cancel_open_always, "method 'click'");
    viewCancelOpenAlways = view;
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
    OtherActivity target = this.target;
    // target doubles as a bound flag: a second unbind finds it null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener captures target, so detaching them releases those references along
    // with the view fields.
    viewFaceNo.setOnClickListener(null);
    viewFaceNo = null;
    viewCreateFaceLibrary.setOnClickListener(null);
    viewCreateFaceLibrary = null;
    viewSetOpenAlways.setOnClickListener(null);
    viewSetOpenAlways = null;
    viewCancelOpenAlways.setOnClickListener(null);
    viewCancelOpenAlways = null;
  }
}
