/*
 * Wires every button in AllActivity's layout to AllActivity.click. The constructor looks up each
 * id in the source view, keeps the view in a field, and sets a debouncing listener that forwards
 * the clicked view to target.click. click tells the buttons apart by view id. unbind removes each
 * listener and clears the fields once; a second call throws IllegalStateException.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class AllActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind uses it as its one-shot guard.
   */
  private AllActivity target;

  /**
   * This and each view field below exist only so unbind can detach that view's listener; none is
   * read anywhere else.
   */
  private View backView;

  private View noticeView;

  private View activeView;

  private View introductionView;

  private View facilitiesView;

  private View keyView;

  private View pwdView;

  private View shakeView;

  private View authorizeView;

  private View faceView;

  private View recordView;

  private View propertyFeeView;

  private View repairView;

  private View patrolListView;

  private View inspectListView;

  private View proposalView;

  private View propertyInfoView;

  private View numberView;

  private View contactView;

  private View policeUpView;

  private View policeInfoView;

  private View polisseView;

  private View guideView;

  private View carListView;

  @UiThread
  public AllActivity_ViewBinding(final AllActivity target, View source) {
    this.target = target;

    // Reused for each lookup; the per-button fields are what keep the references.
    View view;
    // findRequiredView throws if the id is missing from the layout. Lookups run in this order, so
    // a failure leaves the earlier buttons already wired.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the view to
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Every listener forwards to the same click method. Its switch on view id, not the listener,
    // decides what opens.
    view = Utils.findRequiredView(source, R.id.all_notice, "method 'click'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_active, "method 'click'");
    activeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_introduction, "method 'click'");
    introductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_facilities, "method 'click'");
    facilitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_key, "method 'click'");
    keyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_pwd, "method 'click'");
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_shake, "method 'click'");
    shakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The owner check happens inside click, so this binding is the same as for the other buttons.
    view = Utils.findRequiredView(source, R.id.all_authorize, "method 'click'");
    authorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_face, "method 'click'");
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_record, "method 'click'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The payment screen lives in another package, but its button is wired the same way here.
    view = Utils.findRequiredView(source, R.id.all_property_fee, "method 'click'");
    propertyFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_repair, "method 'click'");
    repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The patrol and inspection buttons are bound separately; click tells them apart by id and
    // passes type 0 or 1.
    view = Utils.findRequiredView(source, R.id.all_patrol_list, "method 'click'");
    patrolListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_inspect_list, "method 'click'");
    inspectListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_proposal, "method 'click'");
    proposalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_property_info, "method 'click'");
    propertyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_number, "method 'click'");
    numberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The order of these blocks does not affect behaviour once all lookups succeed; each listener
    // is independent.
    view = Utils.findRequiredView(source, R.id.all_contact, "method 'click'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_police_up, "method 'click'");
    policeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_police_info, "method 'click'");
    policeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_polisse, "method 'click'");
    polisseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_guide, "method 'click'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Last lookup. Only if every earlier id was found does the constructor get this far, and only
    // then are all listeners live.
    view = Utils.findRequiredView(source, R.id.all_car_list, "method 'click'");
    carListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Undoes the constructor: no view keeps a listener that leads back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Makes unbind one-shot: a second call fails instead of dereferencing the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this field alone is not enough to release the activity: each listener captured
    // target as a final constructor parameter.
    target = null;

    // Detaching the listener drops the captured activity reference held by the view. Nulling the
    // field then drops the view.
    backView.setOnClickListener(null);
    backView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    activeView.setOnClickListener(null);
    activeView = null;
    introductionView.setOnClickListener(null);
    introductionView = null;
    facilitiesView.setOnClickListener(null);
    facilitiesView = null;
    keyView.setOnClickListener(null);
    keyView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    shakeView.setOnClickListener(null);
    shakeView = null;
    // Each pair below repeats the same two steps per button; a view added to the constructor needs
    // its pair here too.
    authorizeView.setOnClickListener(null);
    authorizeView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    propertyFeeView.setOnClickListener(null);
    propertyFeeView = null;
    repairView.setOnClickListener(null);
    repairView = null;
    patrolListView.setOnClickListener(null);
    patrolListView = null;
    inspectListView.setOnClickListener(null);
    inspectListView = null;
    proposalView.setOnClickListener(null);
    proposalView = null;
    propertyInfoView.setOnClickListener(null);
    propertyInfoView = null;
    numberView.setOnClickListener(null);
    numberView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    policeUpView.setOnClickListener(null);
    policeUpView = null;
    policeInfoView.setOnClickListener(null);
    policeInfoView = null;
    polisseView.setOnClickListener(null);
    polisseView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    // After this last pair, every field set in the constructor is null again.
    carListView.setOnClickListener(null);
    carListView = null;
  }
}
