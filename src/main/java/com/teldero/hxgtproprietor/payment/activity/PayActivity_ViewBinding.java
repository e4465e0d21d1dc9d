/*
 * Binds PayActivity to its layout. The constructor finds the total label and the three method
 * check boxes by id and writes them into the activity's fields. It then gives the back view, the
 * three method containers and the confirm view one debouncing click listener each, all calling the
 * activity's click method, which tells them apart by view id. unbind clears the fields and
 * listeners and keeps no hold on the activity afterwards.
 */
package com.teldero.hxgtproprietor.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    /**
     * Each bound clickable view is held here so that unbind can remove its listener.
     */
    private View backView;
    private View zfbContainerView;
    private View wxContainerView;
    private View bankContainerView;
    private View confirmPayView;

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of the wrong type, makes these lookups throw with the quoted
        // field named in the message.
        target.paymentPayTotal = Utils.findRequiredViewAsType(source, R.id.payment_pay_total, "field 'paymentPayTotal'", TextView.class);
        target.paymentZfb = Utils.findRequiredViewAsType(source, R.id.payment_zfb, "field 'paymentZfb'", CheckBox.class);
        target.paymentWx = Utils.findRequiredViewAsType(source, R.id.payment_wx, "field 'paymentWx'", CheckBox.class);
        target.paymentBank = Utils.findRequiredViewAsType(source, R.id.payment_bank, "field 'paymentBank'", CheckBox.class);
        // The same local variable is reused for each clickable view. The copy stored in the
        // matching field is what unbind later clears.
        view = Utils.findRequiredView(source, R.id.back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_zfb_container, "method 'click'");
        zfbContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_wx_container, "method 'click'");
        wxContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_bank_container, "method 'click'");
        bankContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_confirm_pay, "method 'click'");
        confirmPayView = view;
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
        PayActivity target = this.target;
        // Guards against a second unbind: target is cleared just below, so the next call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentPayTotal = null;
        target.paymentZfb = null;
        target.paymentWx = null;
        target.paymentBank = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, which they
        // capture as target.
        backView.setOnClickListener(null);
        backView = null;
        zfbContainerView.setOnClickListener(null);
        zfbContainerView = null;
        wxContainerView.setOnClickListener(null);
        wxContainerView = null;
        bankContainerView.setOnClickListener(null);
        bankContainerView = null;
        confirmPayView.setOnClickListener(null);
        confirmPayView = null;
    }
}
