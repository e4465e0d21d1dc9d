/*
 * Connects MineFragment's six annotated view fields to the inflated layout and routes clicks on
 * eight menu views to its click method. Each clickable view is kept in its own field so unbind can
 * detach its listener. unbind nulls the fragment's view fields, removes every listener and drops
 * target, so a second call throws.
 */
package com.teldero.hxgtproprietor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.itheima.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * There is one field per clickable view, needed only so unbind can clear its listener.
   */
  private View upgradeView;

  private View logoutView;

  private View personView;

  private View directoryView;

  private View problemView;

  private View lawView;

  private View aboutView;

  private View otherView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has the wrong type.
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", RoundedImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
    target.mineVersion = Utils.findRequiredViewAsType(source, R.id.mine_version, "field 'mineVersion'", TextView.class);
    target.mineUpgradeText = Utils.findRequiredViewAsType(source, R.id.mine_upgrade_text, "field 'mineUpgradeText'", TextView.class);
    // mine_upgrade is both a field and a click source, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.mine_upgrade, "field 'mineUpgrade' and method 'click'");
    target.mineUpgrade = Utils.castView(view, R.id.mine_upgrade, "field 'mineUpgrade'", RelativeLayout.class);
    upgradeView = view;
    // The debouncing listener ignores a click that arrives right after another, so rapid taps do
    // not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The remaining seven views are click-only and fill no fragment field; all of them forward to
    // the same click method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.mine_logout, "method 'click'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_person, "method 'click'");
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_directory, "method 'click'");
    directoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_problem, "method 'click'");
    problemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_law, "method 'click'");
    lawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "method 'click'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_other, "method 'click'");
    otherView = view;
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
    MineFragment target = this.target;
    // The guard makes unbind one-shot: target is cleared before the fields, so a repeated call
    // fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view hierarchy.
    target.mineHead = null;
    target.mineName = null;
    target.minePhone = null;
    target.mineVersion = null;
    target.mineUpgradeText = null;
    target.mineUpgrade = null;

    // Each listener is removed before its field is dropped, so the views stop calling into the
    // fragment.
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    personView.setOnClickListener(null);
    personView = null;
    directoryView.setOnClickListener(null);
    directoryView = null;
    problemView.setOnClickListener(null);
    problemView = null;
    lawView.setOnClickListener(null);
    lawView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
