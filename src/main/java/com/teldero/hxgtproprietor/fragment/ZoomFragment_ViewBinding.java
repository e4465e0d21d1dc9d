/*
 * Binds ZoomFragment's photoView field to the PhotoView with id R.id.photo_view when constructed,
 * and nulls the field again in unbind.
 */
package com.teldero.hxgtproprietor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.alralor.zoom.PhotoView;

public class ZoomFragment_ViewBinding implements Unbinder {
  private ZoomFragment target;

  @UiThread
  public ZoomFragment_ViewBinding(ZoomFragment target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or is not a PhotoView.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomFragment target = this.target;
    // A second unbind throws here instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
