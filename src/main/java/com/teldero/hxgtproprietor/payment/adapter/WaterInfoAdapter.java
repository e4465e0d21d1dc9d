/*
 * Adapter for a RecyclerView of BillPlaceholder items, with each row inflated from item_water_info
 * and bound through WaterInfoViewHolder. onCreateViewHolder and onBindViewHolder delegate to
 * createItemViewHolder and bindItemHolder.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.BaseViewHolder;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.payment.bean.BillPlaceholder;

public class WaterInfoAdapter extends RecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The direct cast to WaterInfoViewHolder holds because createItemViewHolder is the only
        // source of holders in this adapter.
        bindItemHolder((WaterInfoViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Being protected, instances come only from subclasses or this package. It passes null for
     * both context and data to the parent.
     */
    protected WaterInfoAdapter() {
        super(null, null);
    }

    public WaterInfoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_water_info, null);
        return new WaterInfoViewHolder(view);
    }

    public void bindItemHolder(WaterInfoViewHolder holder, int position) {
        // data.get throws if position is outside the inherited list, and a non-BillPlaceholder
        // element throws ClassCastException.
        holder.bindData((BillPlaceholder) data.get(position));
    }

    public class WaterInfoViewHolder extends BaseViewHolder<BillPlaceholder> {

        public WaterInfoViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(BillPlaceholder data) {

        }
    }
}
