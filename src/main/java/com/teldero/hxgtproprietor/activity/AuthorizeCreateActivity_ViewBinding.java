/*
 * Generated ButterKnife binding for AuthorizeCreateActivity. It fills the two type images and the
 * two text fields, then routes taps on five views to the activity's single click(View) method,
 * which switches on the view id. It keeps each clicked view so unbind can remove its listener and
 * drop every reference to the activity's views.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class AuthorizeCreateActivity_ViewBinding implements Unbinder {
  private AuthorizeCreateActivity target;

  private View backView;

  private View phoneIconView;

  private View friendContainerView;

  private View tempContainerView;

  private View createView;

  @UiThread
  public AuthorizeCreateActivity_ViewBinding(final AuthorizeCreateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change that renames one of these fails at bind time.
    target.authorizeFriend = Utils.findRequiredViewAsType(source, R.id.authorize_friend, "field 'authorizeFriend'", ImageView.class);
    target.authorizeTemp = Utils.findRequiredViewAsType(source, R.id.authorize_temp, "field 'authorizeTemp'", ImageView.class);
    target.authorizePhone = Utils.findRequiredViewAsType(source, R.id.authorize_phone, "field 'authorizePhone'", EditText.class);
    target.authorizeName = Utils.findRequiredViewAsType(source, R.id.authorize_name, "field 'authorizeName'", EditText.class);
    // Back closes the form without a result, which the list screen treats as cancelled.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The phone icon opens the contact picker through click.
    view = Utils.findRequiredView(source, R.id.authorize_phone_icon, "method 'click'");
    phoneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Taps land on the whole friend container, not only on the image that shows the selection.
    view = Utils.findRequiredView(source, R.id.authorize_friend_container, "method 'click'");
    friendContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The temporary-type container mirrors the friend one; click toggles which of the two images
    // is disabled.
    view = Utils.findRequiredView(source, R.id.authorize_temp_container, "method 'click'");
    tempContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The create view starts the checks and the server request; debouncing keeps a fast double tap
    // from sending two requests.
    view = Utils.findRequiredView(source, R.id.authorize_create, "method 'click'");
    createView = view;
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
    AuthorizeCreateActivity target = this.target;
    // Unbinding happens only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorizeFriend = null;
    target.authorizeTemp = null;
    target.authorizePhone = null;
    target.authorizeName = null;

    // Removing each listener stops a late tap from calling click on an activity whose fields are
    // now null.
    backView.setOnClickListener(null);
    backView = null;
    phoneIconView.setOnClickListener(null);
    phoneIconView = null;
    friendContainerView.setOnClickListener(null);
    friendContainerView = null;
    tempContainerView.setOnClickListener(null);
    tempContainerView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
