/*
 * Binds the five text views of a prestorage-record row to a PayRecordAdapter.PreRecordViewHolder
 * by resource id, and nulls them on unbind. It uses the same ids as the PreRecordAdapter holder
 * binding, and both holders inflate item_pre_record.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class PayRecordAdapter$PreRecordViewHolder_ViewBinding implements Unbinder {
  private PayRecordAdapter.PreRecordViewHolder target;

  @UiThread
  public PayRecordAdapter$PreRecordViewHolder_ViewBinding(PayRecordAdapter.PreRecordViewHolder target,
      View source) {
    this.target = target;

    // Binding fails with IllegalStateException as soon as any of the five ids is missing from
    // source, so a row layout lacking one of them cannot be bound.
    target.preRecordType = Utils.findRequiredViewAsType(source, R.id.pre_record_type, "field 'preRecordType'", TextView.class);
    target.preRecordName = Utils.findRequiredViewAsType(source, R.id.pre_record_name, "field 'preRecordName'", TextView.class);
    target.preRecordSum = Utils.findRequiredViewAsType(source, R.id.pre_record_sum, "field 'preRecordSum'", TextView.class);
    target.preRecordDate = Utils.findRequiredViewAsType(source, R.id.pre_record_date, "field 'preRecordDate'", TextView.class);
    target.preRecordFrom = Utils.findRequiredViewAsType(source, R.id.pre_record_from, "field 'preRecordFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordAdapter.PreRecordViewHolder target = this.target;
    // A second call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preRecordType = null;
    target.preRecordName = null;
    target.preRecordSum = null;
    target.preRecordDate = null;
    target.preRecordFrom = null;
  }
}
