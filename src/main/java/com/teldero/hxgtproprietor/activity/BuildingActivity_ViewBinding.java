/*
 * Generated ButterKnife binding for BuildingActivity: it fills the title text field and wires the
 * back view to the activity's no-argument click.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class BuildingActivity_ViewBinding implements Unbinder {
  private BuildingActivity target;

  private View backView;

  @UiThread
  public BuildingActivity_ViewBinding(final BuildingActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks building_text or it is not a TextView.
    target.buildingText = Utils.findRequiredViewAsType(source, R.id.building_text, "field 'buildingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click takes no arguments here, so the tapped view is not passed on.
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingActivity target = this.target;
    // Unbinding happens only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buildingText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
