/*
 * Connects the eight @BindView fields of a RepairAdapter.RepairViewHolder to views in its item
 * layout, and can later clear them. It is created through ButterKnife.bind(this, itemView) in the
 * holder's constructor. The constructor fills each field by id, and unbind nulls them a single
 * time.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class RepairAdapter$RepairViewHolder_ViewBinding implements Unbinder {
  private RepairAdapter.RepairViewHolder target;

  /**
   * Must run on the main thread. A lookup throws, naming the field, when the id is absent from
   * source or the view has another type. repair_head and repair_image are declared as ImageView,
   * so any ImageView subclass in the layout is accepted.
   */
  @UiThread
  public RepairAdapter$RepairViewHolder_ViewBinding(RepairAdapter.RepairViewHolder target,
      View source) {
    this.target = target;

    // The field name repair_head matches the holder's field exactly and must stay in step with it.
    target.repair_head = Utils.findRequiredViewAsType(source, R.id.repair_head, "field 'repair_head'", ImageView.class);
    target.repair_name = Utils.findRequiredViewAsType(source, R.id.repair_name, "field 'repair_name'", TextView.class);
    target.repair_address = Utils.findRequiredViewAsType(source, R.id.repair_address, "field 'repair_address'", TextView.class);
    target.repair_info = Utils.findRequiredViewAsType(source, R.id.repair_info, "field 'repair_info'", TextView.class);
    target.repair_type = Utils.findRequiredViewAsType(source, R.id.repair_type, "field 'repair_type'", TextView.class);
    target.repair_status = Utils.findRequiredViewAsType(source, R.id.repair_status, "field 'repair_status'", TextView.class);
    target.repair_day = Utils.findRequiredViewAsType(source, R.id.repair_day, "field 'repair_day'", TextView.class);
    target.repair_image = Utils.findRequiredViewAsType(source, R.id.repair_image, "field 'repair_image'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    RepairAdapter.RepairViewHolder target = this.target;
    // Guards against a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.repair_head = null;
    target.repair_name = null;
    target.repair_address = null;
    target.repair_info = null;
    target.repair_type = null;
    target.repair_status = null;
    target.repair_day = null;
    target.repair_image = null;
  }
}
