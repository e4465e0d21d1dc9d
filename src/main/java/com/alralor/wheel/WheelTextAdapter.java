package com.alralor.wheel;

import android.content.Context;

/**
 * Supplies the wheel with its item count and the text of each item.
 */
public abstract class WheelTextAdapter {
    protected Context context;

    protected WheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);
}
