/*
 * Binds PatrolInfoActivity's map, its three text fields and its recycler view from the given
 * layout view, and sends clicks on back to its click method through a debouncing listener. Each
 * lookup throws if the id is missing or has the wrong type, so once the constructor returns all of
 * these activity fields are non-null. unbind clears those fields and the listener; a second call
 * throws IllegalStateException.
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

import com.baidu.mapapi.map.MapView;
import com.teldero.hxgtproprietor.R;

public class PatrolInfoActivity_ViewBinding implements Unbinder {
  private PatrolInfoActivity target;

  private View backView;

  @UiThread
  public PatrolInfoActivity_ViewBinding(final PatrolInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.patrolName = Utils.findRequiredViewAsType(source, R.id.patrol_name, "field 'patrolName'", TextView.class);
    target.patrolStart = Utils.findRequiredViewAsType(source, R.id.patrol_start, "field 'patrolStart'", TextView.class);
    target.patrolEnd = Utils.findRequiredViewAsType(source, R.id.patrol_end, "field 'patrolEnd'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // handled.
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
    PatrolInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind hit the check above.
    this.target = null;

    // Nulling each bound field lets the views be released along with the layout.
    target.mMapView = null;
    target.patrolName = null;
    target.patrolStart = null;
    target.patrolEnd = null;
    target.mRecyclerView = null;

    // Removing the listener drops the activity reference it holds through the captured target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
