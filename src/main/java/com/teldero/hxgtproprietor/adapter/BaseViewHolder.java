package com.teldero.hxgtproprietor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder that shows one item; subclasses override bindData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(T t) {
    }
}
