/*
 * Injects and clears ShareDialog's two views. The constructor looks up each required view in
 * source by id and casts it to RelativeLayout, and it fails if a view is absent. unbind sets both
 * fields to null and may be called only once.
 */
package com.teldero.hxgtproprietor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        target.dialogSms = Utils.findRequiredViewAsType(source, R.id.dialog_sms, "field 'dialogSms'", RelativeLayout.class);
        target.dialogWx = Utils.findRequiredViewAsType(source, R.id.dialog_wx, "field 'dialogWx'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogSms = null;
        target.dialogWx = null;

    }
}
