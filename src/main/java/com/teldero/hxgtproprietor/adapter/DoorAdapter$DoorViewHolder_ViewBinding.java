/*
 * Binds the six views of a door row holder to its fields, and releases them again: the name,
 * progress layout, progress bar, percent text, status text and tap-to-open text. The constructor
 * looks each one up by id under the root view and stores it in the holder. unbind nulls the same
 * fields and can run only once.
 */
package com.teldero.hxgtproprietor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproprietor.R;

public class DoorAdapter$DoorViewHolder_ViewBinding implements Unbinder {
    private DoorAdapter.DoorViewHolder target;

    @UiThread
    public DoorAdapter$DoorViewHolder_ViewBinding(DoorAdapter.DoorViewHolder target, View source) {
        this.target = target;

        // Each lookup fails right away if the id is absent or the view has another type, so a
        // layout change shows up at binding rather than later.
        target.doorName = Utils.findRequiredViewAsType(source, R.id.door_name, "field 'doorName'", TextView.class);
        target.doorProgress = Utils.findRequiredViewAsType(source, R.id.door_progress, "field 'doorProgress'", ProgressBar.class);
        target.doorPercent = Utils.findRequiredViewAsType(source, R.id.door_percent, "field 'doorPercent'", TextView.class);
        target.doorStatus = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'doorStatus'", TextView.class);
        target.doorProgressLayout = Utils.findRequiredViewAsType(source, R.id.door_progress_layout, "field 'doorProgressLayout'", RelativeLayout.class);
        target.doorClickOpen = Utils.findRequiredViewAsType(source, R.id.door_click_open, "field 'doorClickOpen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorAdapter.DoorViewHolder target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.doorName = null;
        target.doorProgress = null;
        target.doorPercent = null;
        target.doorStatus = null;
        target.doorProgressLayout = null;
        target.doorClickOpen = null;
    }
}
