/*
 * Connects an item row holder of the nested bill list to its date checkbox and sum text, and
 * clears those references on unbind. Both lookups are required, so a layout without either id, or
 * with another view class, fails in the constructor. unbind works once; a second call throws
 * because target is already null.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class BillChildAdapter$BillChildViewHolder_ViewBinding implements Unbinder {
  private BillChildAdapter.BillChildViewHolder target;

  @UiThread
  public BillChildAdapter$BillChildViewHolder_ViewBinding(BillChildAdapter.BillChildViewHolder target,
      View source) {
    this.target = target;

    target.billChildDate = Utils.findRequiredViewAsType(source, R.id.bill_child_date, "field 'billChildDate'", CheckBox.class);
    target.billChildSum = Utils.findRequiredViewAsType(source, R.id.bill_child_sum, "field 'billChildSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillChildAdapter.BillChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billChildDate = null;
    target.billChildSum = null;
  }
}
