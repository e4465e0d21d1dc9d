/*
 * Connects RecordActivity's annotated fields and its click method to views found under a given
 * source view, and undoes that in unbind. Five views send clicks to target.click, which tells them
 * apart by id. Two of those five, the checkbox and the date label, are also stored in activity
 * fields. Two further views are only assigned to fields. unbind clears fields and listeners and
 * may run once; a second call throws.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View recordChoiceView;

  private View recordDateView;

  private View backView;

  private View recordLeftView;

  private View recordRightView;

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.record_choice, "field 'recordChoice' and method 'click'");
    target.recordChoice = Utils.castView(view, R.id.record_choice, "field 'recordChoice'", CheckBox.class);
    recordChoiceView = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click. doClick passes the view on,
    // so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_date, "field 'recordDate' and method 'click'");
    target.recordDate = Utils.castView(view, R.id.record_date, "field 'recordDate'", TextView.class);
    recordDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two views get no listener, so they are found and cast to the field type in one call.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    target.listHint = Utils.findRequiredViewAsType(source, R.id.list_hint, "field 'listHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_left, "method 'click'");
    recordLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_right, "method 'click'");
    recordRightView = view;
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
    RecordActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer refers to views after unbinding.
    target.recordChoice = null;
    target.recordDate = null;
    target.refreshList = null;
    target.listHint = null;

    // Each listener is removed before the reference is dropped, so later clicks no longer reach
    // the activity.
    recordChoiceView.setOnClickListener(null);
    recordChoiceView = null;
    recordDateView.setOnClickListener(null);
    recordDateView = null;
    backView.setOnClickListener(null);
    backView = null;
    recordLeftView.setOnClickListener(null);
    recordLeftView = null;
    recordRightView.setOnClickListener(null);
    recordRightView = null;
  }
}
