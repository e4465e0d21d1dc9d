/*
 * Connects ContactActivity to its layout. The constructor finds the three text views and the back
 * and call buttons in source and stores the text views in the activity's fields. It routes clicks
 * on both buttons to target.click, which tells them apart by view id. unbind reverses every step
 * and may run only once.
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

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View backView;

  private View contactCallView;

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in the message.
    target.contactTime = Utils.findRequiredViewAsType(source, R.id.contact_time, "field 'contactTime'", TextView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", TextView.class);
    target.contactAddress = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'contactAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // DebouncingOnClickListener ignores a repeat click until the previous one has been dispatched,
    // so a quick double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_call, "method 'click'");
    contactCallView = view;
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
    ContactActivity target = this.target;
    // A second unbind finds the target already cleared by the first one and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactTime = null;
    target.contactPhone = null;
    target.contactAddress = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer hold
    // listeners that point at the activity.
    backView.setOnClickListener(null);
    backView = null;
    contactCallView.setOnClickListener(null);
    contactCallView = null;
  }
}
