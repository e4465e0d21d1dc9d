/*
 * Binds BillFragment's four views by id and routes clicks on the pay view to its click method
 * through a DebouncingOnClickListener. unbind clears those fields and the listener. A second
 * unbind throws IllegalStateException, because target is nulled on the first call.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  private View billPayView;

  @UiThread
  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    View view;
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    target.billTotal = Utils.findRequiredViewAsType(source, R.id.bill_total, "field 'billTotal'", TextView.class);
    // The pay view is looked up once and serves both as the billPay field and as the click source.
    // A view absent from the layout or of the wrong type fails here, with a message naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.bill_pay, "field 'billPay' and method 'click'");
    target.billPay = Utils.castView(view, R.id.bill_pay, "field 'billPay'", TextView.class);
    // Kept so that unbind can still remove the click listener after the target's field has been
    // cleared.
    billPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.billBottom = Utils.findRequiredViewAsType(source, R.id.bill_bottom, "field 'billBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can be cleared after this.target is set to null.
    BillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshList = null;
    target.billTotal = null;
    target.billPay = null;
    target.billBottom = null;

    billPayView.setOnClickListener(null);
    billPayView = null;
  }
}
