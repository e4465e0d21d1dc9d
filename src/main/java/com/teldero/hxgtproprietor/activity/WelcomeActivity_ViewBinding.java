/*
 * Binds WelcomeActivity's guide pager and indicator container by id. With no click bindings,
 * unbind only nulls the two fields, and it throws if called a second time.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so the layout must contain
    // both ids.
    target.guidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'guidePager'", ViewPager.class);
    target.guideGroup = Utils.findRequiredViewAsType(source, R.id.guide_group, "field 'guideGroup'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidePager = null;
    target.guideGroup = null;
  }
}
