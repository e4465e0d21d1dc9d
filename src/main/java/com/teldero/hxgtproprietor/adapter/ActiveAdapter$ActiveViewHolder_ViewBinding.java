/*
 * Binds the four views of an active-list row holder to its fields, and releases them again. The
 * constructor looks each view up by id under the given root and stores it in the holder. unbind
 * clears the stored holder and nulls those same fields, and it can run only once per binding.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;
import com.itheima.roundedimageview.RoundedImageView;

public class ActiveAdapter$ActiveViewHolder_ViewBinding implements Unbinder {
    private ActiveAdapter.ActiveViewHolder target;

    @UiThread
    public ActiveAdapter$ActiveViewHolder_ViewBinding(ActiveAdapter.ActiveViewHolder target, View source) {
        // Kept so that unbind can reach the same holder later.
        this.target = target;

        target.activeTitle = Utils.findRequiredViewAsType(source, R.id.active_title, "field 'activeTitle'", TextView.class);
        target.activeImage = Utils.findRequiredViewAsType(source, R.id.active_image, "field 'activeImage'", RoundedImageView.class);
        target.activeInfo = Utils.findRequiredViewAsType(source, R.id.active_info, "field 'activeInfo'", TextView.class);
        target.activeDate = Utils.findRequiredViewAsType(source, R.id.active_date, "field 'activeDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveAdapter.ActiveViewHolder target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activeTitle = null;
        target.activeImage = null;
        target.activeInfo = null;
        target.activeDate = null;
    }
}
