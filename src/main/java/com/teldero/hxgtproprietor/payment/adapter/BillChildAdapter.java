/*
 * Shows the items of one bill as the nested list inside a BillAdapter row, each item as a checkbox
 * titled by the item next to its formatted price. Tapping an item row flips that item's checked
 * flag on the data object and reports selectedPosition to the selection listener. The adapter
 * sends no notify of its own. In BillAdapter the listener rebinds the parent row, which reloads
 * this adapter and redraws the checkbox.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.BaseViewHolder;
import com.teldero.hxgtproprietor.adapter.OnNodeClickListener;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.payment.bean.BillItem;
import com.teldero.hxgtproprietor.utils.FileUtil;

import java.util.List;

public class BillChildAdapter extends RecyclerAdapter {
    /**
     * Position of the parent row this list belongs to, set by BillAdapter on each bind. It is 0
     * until then.
     */
    private int selectedPosition = 0;
    private OnNodeClickListener<Integer> selectionListener;
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    public void setSelectionListener(OnNodeClickListener<Integer> selectionListener) {
        this.selectionListener = selectionListener;
    }
    public BillChildAdapter(Context context, List data) {
        super(context, data);
    }
    public BillChildViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_bill_child, null);
        return new BillChildViewHolder(view);
    }
    public void bindViewHolder(BillChildViewHolder holder, int position) {
        // Binds by item rather than by position, so the click handler can read the BillItem
        // straight from the row tag.
        holder.bindData((BillItem) data.get(position));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BillChildViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
    public class BillChildViewHolder extends BaseViewHolder<BillItem> {
        @BindView(R.id.bill_child_date)CheckBox billChildDate;
        @BindView(R.id.bill_child_sum)TextView billChildSum;
        private View rootView;
        public BillChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener sits on the whole row, and the row's tag carries the bound item.
            rootView = itemView;
            rootView.setOnClickListener(itemClickListener);
        }
        @Override
        public void bindData(BillItem item) {
            rootView.setTag(item);
            billChildDate.setText(item.getTitle());
            billChildDate.setChecked(item.isChecked());
            billChildSum.setText(FileUtil.formatMoney(item.getPrice()));
        }
    }
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BillItem item = (BillItem) v.getTag();
            // Only the data flag changes here. The checkbox is redrawn only when a rebind follows
            // from the listener.
            item.setChecked(!item.isChecked());
            if (selectionListener != null) {
                selectionListener.onNodeClick(selectedPosition);
            }
        }
    };
}
