/*
 * Connects MainActivity's tab texts and shake button, and routes taps on the shake button and on
 * both tab containers to MainActivity.click. The main_home and main_mine containers get listeners
 * but no fields; their text children are bound separately. Views with listeners are kept here so
 * unbind can detach them; calling unbind a second time throws.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private MainActivity target;

  private View viewMainShake;

  private View viewMainHome;

  private View viewMainMine;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainHomeText = Utils.findRequiredViewAsType(source, R.id.main_home_text, "field 'mainHomeText'", TextView.class);
    target.mainMineText = Utils.findRequiredViewAsType(source, R.id.main_mine_text, "field 'mainMineText'", TextView.class);
    // One lookup serves both the field and the listener, so the shake view is required only once.
    view = Utils.findRequiredView(source, R.id.main_shake, "field 'mainShake' and method 'click'");
    target.mainShake = Utils.castView(view, R.id.main_shake, "field 'mainShake'", ImageView.class);
    viewMainShake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The tab container receives the taps, while its text child main_home_text is what switchTab
    // enables or disables.
    view = Utils.findRequiredView(source, R.id.main_home, "method 'click'");
    viewMainHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine, "method 'click'");
    viewMainMine = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainHomeText = null;
    target.mainMineText = null;
    target.mainShake = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity.
    viewMainShake.setOnClickListener(null);
    viewMainShake = null;
    viewMainHome.setOnClickListener(null);
    viewMainHome = null;
    viewMainMine.setOnClickListener(null);
    viewMainMine = null;
  }
}
