/*
 * Wires the incoming-call layout into an IncomingCallActivity and undoes that wiring. The
 * constructor looks up each view by id under the given root, casts it, and stores it in the
 * activity's fields. The accept, incoming_listener, incoming_speek, open and hang-up views each
 * get a click listener that forwards to target.click(v), so that one method must tell the five
 * views apart by id. The clickable views are also held in this object's own fields, because unbind
 * still needs them after the activity's fields are cleared. unbind may run once; a second call
 * throws.
 */
package com.teldero.hxgtproprietor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.hyphenate.media.EMCallSurfaceView;

public class IncomingCallActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private IncomingCallActivity target;

  /**
   * Held only so unbind can detach the listener installed on this view.
   */
  private View viewIncomingListener;

  private View viewIncomingAccept;

  private View viewIncomingSpeek;

  private View viewIncomingOpen;

  /**
   * The hang-up view is kept only here: the activity gets no field for it, only its clicks.
   */
  private View viewIncomingHungup;

  @UiThread
  public IncomingCallActivity_ViewBinding(final IncomingCallActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup. If the layout lacks the id, or the view has another type, ButterKnife
    // throws with the quoted description in the message, so the layout and these fields must stay
    // in step.
    target.localSurface = Utils.findRequiredViewAsType(source, R.id.local_surface, "field 'localSurface'", EMCallSurfaceView.class);
    target.incomingPhone = Utils.findRequiredViewAsType(source, R.id.incoming_phone, "field 'incomingPhone'", TextView.class);
    target.oppositeSurface = Utils.findRequiredViewAsType(source, R.id.opposite_surface, "field 'oppositeSurface'", EMCallSurfaceView.class);
    target.incomingHead = Utils.findRequiredViewAsType(source, R.id.incoming_head, "field 'incomingHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.incoming_accept, "field 'inComingAccept' and method 'click'");
    target.inComingAccept = Utils.castView(view, R.id.incoming_accept, "field 'inComingAccept'", TextView.class);
    viewIncomingAccept = view;
    // The debouncing listener ignores further taps until the current click has been posted
    // through, so a fast double tap on accept produces one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.incoming_listener, "field 'incomingListener' and method 'click'");
    // Only clicks are bound for this checkbox, not checked-state changes, so a setChecked call
    // from code never reaches click.
    target.incomingListener = Utils.castView(view, R.id.incoming_listener, "field 'incomingListener'", CheckBox.class);
    viewIncomingListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.incoming_speek, "field 'incomingSpeek' and method 'click'");
    target.incomingSpeek = Utils.castView(view, R.id.incoming_speek, "field 'incomingSpeek'", CheckBox.class);
    viewIncomingSpeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.incomingHungupContainer = Utils.findRequiredViewAsType(source, R.id.incoming_hungup_container, "field 'incomingHungupContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.incoming_open, "field 'incomingOpen' and method 'click'");
    target.incomingOpen = Utils.castView(view, R.id.incoming_open, "field 'incomingOpen'", TextView.class);
    viewIncomingOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Not cast, because no field takes this view; the description names only the method.
    view = Utils.findRequiredView(source, R.id.incoming_hungup, "method 'click'");
    viewIncomingHungup = view;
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
    // Reads target into a local before clearing the field, so the activity's view fields can still
    // be nulled below.
    IncomingCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree once unbinding is
    // done.
    target.localSurface = null;
    target.incomingPhone = null;
    target.oppositeSurface = null;
    target.incomingHead = null;
    target.inComingAccept = null;
    target.incomingListener = null;
    target.incomingSpeek = null;
    target.incomingHungupContainer = null;
    target.incomingOpen = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener captured as target.
    viewIncomingAccept.setOnClickListener(null);
    viewIncomingAccept = null;
    viewIncomingListener.setOnClickListener(null);
    viewIncomingListener = null;
    viewIncomingSpeek.setOnClickListener(null);
    viewIncomingSpeek = null;
    viewIncomingOpen.setOnClickListener(null);
    viewIncomingOpen = null;
    viewIncomingHungup.setOnClickListener(null);
    viewIncomingHungup = null;
  }
}
