/*
 * Connects the seven annotated view fields of PatrolNodeAdapter.NodeViewHolder, including the
 * photo list, to views in its layout by id, and clears them on unbind. Its patrol_container must
 * be a LinearLayout, whereas the placeholder-row binding expects a RelativeLayout at the same id,
 * so each binding fits only its own item layout. A missing id or a mismatched view type makes the
 * constructor throw with the field name in the message.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class PatrolNodeAdapter$NodeViewHolder_ViewBinding implements Unbinder {
  private PatrolNodeAdapter.NodeViewHolder target;

  @UiThread
  public PatrolNodeAdapter$NodeViewHolder_ViewBinding(PatrolNodeAdapter.NodeViewHolder target,
      View source) {
    this.target = target;

    target.patrolHeader = Utils.findRequiredViewAsType(source, R.id.patrol_header, "field 'patrolHeader'", RelativeLayout.class);
    target.patrolContainer = Utils.findRequiredViewAsType(source, R.id.patrol_container, "field 'patrolContainer'", LinearLayout.class);
    target.patrolName = Utils.findRequiredViewAsType(source, R.id.patrol_name, "field 'patrolName'", TextView.class);
    target.patrolCheck = Utils.findRequiredViewAsType(source, R.id.patrol_check, "field 'patrolCheck'", CheckBox.class);
    target.patrolContent = Utils.findRequiredViewAsType(source, R.id.patrol_content, "field 'patrolContent'", TextView.class);
    target.patrolPhoto = Utils.findRequiredViewAsType(source, R.id.patrol_photo, "field 'patrolPhoto'", RecyclerView.class);
    target.patrolDate = Utils.findRequiredViewAsType(source, R.id.patrol_date, "field 'patrolDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolNodeAdapter.NodeViewHolder target = this.target;
    // A second unbind throws, because this.target is cleared on the first call before the holder's
    // fields are reset to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patrolHeader = null;
    target.patrolContainer = null;
    target.patrolName = null;
    target.patrolCheck = null;
    target.patrolContent = null;
    target.patrolPhoto = null;
    target.patrolDate = null;
  }
}
