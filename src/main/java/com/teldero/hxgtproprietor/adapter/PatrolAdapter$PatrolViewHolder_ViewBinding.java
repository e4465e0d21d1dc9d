/*
 * Connects the four annotated view fields of PatrolAdapter.PatrolViewHolder to views found by id
 * in the item layout, and clears them again on unbind. Each lookup is required, so a layout
 * missing one of the ids, or holding a view of another type there, makes the constructor fail with
 * the field name in the message. unbind may run only once: a second call throws
 * IllegalStateException because the target reference is already cleared.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.view.FlowLayout;

public class PatrolAdapter$PatrolViewHolder_ViewBinding implements Unbinder {
  private PatrolAdapter.PatrolViewHolder target;

  @UiThread
  public PatrolAdapter$PatrolViewHolder_ViewBinding(PatrolAdapter.PatrolViewHolder target,
      View source) {
    this.target = target;

    target.patrolName = Utils.findRequiredViewAsType(source, R.id.patrol_name, "field 'patrolName'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.patrolStart = Utils.findRequiredViewAsType(source, R.id.patrol_start, "field 'patrolStart'", TextView.class);
    target.patrolEnd = Utils.findRequiredViewAsType(source, R.id.patrol_end, "field 'patrolEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolAdapter.PatrolViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patrolName = null;
    target.mFlowLayout = null;
    target.patrolStart = null;
    target.patrolEnd = null;
  }
}
