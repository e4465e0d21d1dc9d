/*
 * Connects RepairCreateActivity's annotated fields and its click method to views found under a
 * given source view. Six fields are assigned. Three views, for back, type and submit, send clicks
 * to target.click, which branches on the view id. The type view is both a field and a click
 * target. unbind clears the fields and listeners and may be called only once.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class RepairCreateActivity_ViewBinding implements Unbinder {
  private RepairCreateActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View repairTypeView;

  private View backView;

  private View repairSubmitView;

  @UiThread
  public RepairCreateActivity_ViewBinding(final RepairCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // description string appears in that error.
    target.repairName = Utils.findRequiredViewAsType(source, R.id.repair_name, "field 'repairName'", TextView.class);
    target.repairPhone = Utils.findRequiredViewAsType(source, R.id.repair_phone, "field 'repairPhone'", EditText.class);
    target.repairAddress = Utils.findRequiredViewAsType(source, R.id.repair_address, "field 'repairAddress'", EditText.class);
    // Found once and used twice: cast into the repairType field and given the click listener.
    view = Utils.findRequiredView(source, R.id.repair_type, "field 'repairType' and method 'click'");
    target.repairType = Utils.castView(view, R.id.repair_type, "field 'repairType'", TextView.class);
    repairTypeView = view;
    // The debouncing listener ignores a rapid repeat click, which keeps a quick double tap from
    // firing click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.repairContent = Utils.findRequiredViewAsType(source, R.id.repair_content, "field 'repairContent'", EditText.class);
    target.repairPicRecycler = Utils.findRequiredViewAsType(source, R.id.repair_pic_recycler, "field 'repairPicRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The submit button is not stored in a field; only its listener is wired.
    view = Utils.findRequiredView(source, R.id.repair_submit, "method 'click'");
    repairSubmitView = view;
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
    RepairCreateActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repairName = null;
    target.repairPhone = null;
    target.repairAddress = null;
    target.repairType = null;
    target.repairContent = null;
    target.repairPicRecycler = null;

    // Listeners are detached before the references are dropped, so no click reaches the activity
    // after unbinding.
    repairTypeView.setOnClickListener(null);
    repairTypeView = null;
    backView.setOnClickListener(null);
    backView = null;
    repairSubmitView.setOnClickListener(null);
    repairSubmitView = null;
  }
}
