/*
 * Connects the five annotated view fields of PatrolNodeAdapter.NodeNullViewHolder to views in its
 * layout by id, and clears them on unbind. Here patrol_container is looked up as a RelativeLayout,
 * so the layout inflated for this holder must supply that type at that id. Every lookup is
 * required: a missing id or a wrong view type stops construction with the field name in the error.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class PatrolNodeAdapter$NodeNullViewHolder_ViewBinding implements Unbinder {
  private PatrolNodeAdapter.NodeNullViewHolder target;

  @UiThread
  public PatrolNodeAdapter$NodeNullViewHolder_ViewBinding(
      PatrolNodeAdapter.NodeNullViewHolder target, View source) {
    this.target = target;

    target.patrolHeader = Utils.findRequiredViewAsType(source, R.id.patrol_header, "field 'patrolHeader'", RelativeLayout.class);
    target.patrolContainer = Utils.findRequiredViewAsType(source, R.id.patrol_container, "field 'patrolContainer'", RelativeLayout.class);
    target.patrolName = Utils.findRequiredViewAsType(source, R.id.patrol_name, "field 'patrolName'", TextView.class);
    target.patrolCheck = Utils.findRequiredViewAsType(source, R.id.patrol_check, "field 'patrolCheck'", CheckBox.class);
    target.patrolDoing = Utils.findRequiredViewAsType(source, R.id.patrol_doing, "field 'patrolDoing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolNodeAdapter.NodeNullViewHolder target = this.target;
    // Guards against a second unbind; the target is nulled before its fields are cleared, so a
    // repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patrolHeader = null;
    target.patrolContainer = null;
    target.patrolName = null;
    target.patrolCheck = null;
    target.patrolDoing = null;
  }
}
