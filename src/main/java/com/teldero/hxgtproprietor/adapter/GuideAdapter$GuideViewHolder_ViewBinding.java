/*
 * Links GuideAdapter.GuideViewHolder's guideTitle to the R.id.guide_title TextView in the holder's
 * item view when the binding is constructed, and sets that field back to null on unbind.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

/**
 * Binds guideTitle. A missing or wrongly typed view throws during holder creation.
 */
public class GuideAdapter$GuideViewHolder_ViewBinding implements Unbinder {
    private GuideAdapter.GuideViewHolder target;

    @UiThread
    public GuideAdapter$GuideViewHolder_ViewBinding(GuideAdapter.GuideViewHolder target, View source) {
        this.target = target;

        target.guideTitle = Utils.findRequiredViewAsType(source, R.id.guide_title, "field 'guideTitle'", TextView.class);
    }

    /**
     * Allowed once only. A second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, so the holder can still be reached after the field is nulled on
        // the next lines.
        GuideAdapter.GuideViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideTitle = null;
    }
}
