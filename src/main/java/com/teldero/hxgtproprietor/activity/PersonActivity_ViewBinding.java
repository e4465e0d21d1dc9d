/*
 * Binds a PersonActivity to its layout. The avatar image, name and phone labels are found by id
 * and assigned to the activity's fields. The back, avatar-container and change-password views each
 * get a debouncing listener that forwards to the activity's single click method, which switches on
 * the view id. unbind clears the fields, removes all three listeners and drops the stored views;
 * calling it twice throws.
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
import com.itheima.roundedimageview.RoundedImageView;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  /**
   * The three stored views exist only so unbind can remove the listeners set on them.
   */
  private View backView;

  private View personHeadContainerView;

  private View personUpdatePwdView;

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent or the view is of another type, and the quoted text
    // names the field in that message.
    target.personHead = Utils.findRequiredViewAsType(source, R.id.person_head, "field 'personHead'", RoundedImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.person_phone, "field 'personPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_head_container, "method 'click'");
    personHeadContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_update_pwd, "method 'click'");
    personUpdatePwdView = view;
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
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so a repeated call hits the check above.
    this.target = null;

    target.personHead = null;
    target.personName = null;
    target.personPhone = null;

    backView.setOnClickListener(null);
    backView = null;
    personHeadContainerView.setOnClickListener(null);
    personHeadContainerView = null;
    personUpdatePwdView.setOnClickListener(null);
    personUpdatePwdView = null;
  }
}
