/*
 * Connects RepairInfoActivity's annotated fields and back click to the inflated layout, and later
 * disconnects them. The constructor looks up each view by id and stores it in the activity's
 * package-visible fields, then forwards back clicks to the activity's click method. unbind
 * reverses this, and it can be called only once.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class RepairInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private RepairInfoActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View backView;

  @UiThread
  public RepairInfoActivity_ViewBinding(final RepairInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has another type, and the description
    // string names the field in that error.
    target.repairName = Utils.findRequiredViewAsType(source, R.id.repair_name, "field 'repairName'", TextView.class);
    target.repairPhone = Utils.findRequiredViewAsType(source, R.id.repair_phone, "field 'repairPhone'", TextView.class);
    target.repairAddress = Utils.findRequiredViewAsType(source, R.id.repair_address, "field 'repairAddress'", TextView.class);
    target.repairType = Utils.findRequiredViewAsType(source, R.id.repair_type, "field 'repairType'", TextView.class);
    target.repairContent = Utils.findRequiredViewAsType(source, R.id.repair_content, "field 'repairContent'", TextView.class);
    target.repairPicRecycler = Utils.findRequiredViewAsType(source, R.id.repair_pic_recycler, "field 'repairPicRecycler'", RecyclerView.class);
    target.repairUndoDate = Utils.findRequiredViewAsType(source, R.id.repair_undo_date, "field 'repairUndoDate'", TextView.class);
    target.repairDoingDate = Utils.findRequiredViewAsType(source, R.id.repair_doing_date, "field 'repairDoingDate'", TextView.class);
    target.repairDidDate = Utils.findRequiredViewAsType(source, R.id.repair_did_date, "field 'repairDidDate'", TextView.class);
    target.repairUndoImage = Utils.findRequiredViewAsType(source, R.id.repair_undo_image, "field 'repairUndoImage'", ImageView.class);
    target.repairDoingImage = Utils.findRequiredViewAsType(source, R.id.repair_doing_image, "field 'repairDoingImage'", ImageView.class);
    target.repairDidImage = Utils.findRequiredViewAsType(source, R.id.repair_did_image, "field 'repairDidImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to the activity.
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
    RepairInfoActivity target = this.target;
    // Calling unbind twice fails here instead of touching fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repairName = null;
    target.repairPhone = null;
    target.repairAddress = null;
    target.repairType = null;
    target.repairContent = null;
    target.repairPicRecycler = null;
    target.repairUndoDate = null;
    target.repairDoingDate = null;
    target.repairDidDate = null;
    target.repairUndoImage = null;
    target.repairDoingImage = null;
    target.repairDidImage = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
