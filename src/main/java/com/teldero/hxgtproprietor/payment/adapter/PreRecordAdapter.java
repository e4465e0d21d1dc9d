/*
 * Shows PrestorageItem entries in a RecyclerView, using one row layout for every position.
 * onCreateViewHolder delegates to createItemViewHolder to inflate item_pre_record.
 * onBindViewHolder passes the item at that position to the holder, which fills in the type, signed
 * amount, name, date and origin.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.BaseViewHolder;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.payment.bean.PrestorageItem;

import java.util.List;

public class PreRecordAdapter extends RecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemHolder((BaseViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PreRecordAdapter(Context context, List data) {
        super(context, data);
    }

    public BaseViewHolder<PrestorageItem> createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_pre_record, null);
        return new PreRecordViewHolder(view);
    }

    public void bindItemHolder(BaseViewHolder<PrestorageItem> holder, int position) {
        // The cast fails with ClassCastException if the inherited list holds anything other than
        // PrestorageItem.
        holder.bindData((PrestorageItem) data.get(position));
    }

    public class PreRecordViewHolder extends BaseViewHolder<PrestorageItem> {

        @BindView(R.id.pre_record_type)
        TextView preRecordType;
        @BindView(R.id.pre_record_name)
        TextView preRecordName;
        @BindView(R.id.pre_record_sum)
        TextView preRecordSum;
        @BindView(R.id.pre_record_date)
        TextView preRecordDate;
        @BindView(R.id.pre_record_from)
        TextView preRecordFrom;

        public PreRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(PrestorageItem data) {
            preRecordType.setText(data.getTypeName());
            // Types 1 and 3 are shown as additions, all others as deductions
            if (data.getType() != 1 && data.getType() !=3 ) {
                preRecordType.setTextColor(0xFF55B8F3);
                preRecordSum.setText("-");
            } else {
                preRecordType.setTextColor(0xFFFF921C);
                preRecordSum.setText("+");
            }
            // The sign is written with setText and the amount appended after it, so each bind
            // starts from fresh text instead of extending what a recycled row showed.
            preRecordSum.append(FileUtil.formatMoney(data.getSum()));
            // The name is shown with a leading "-", so a name "A" displays as "-A". setText again
            // resets the text before the append.
            preRecordName.setText("-");
            preRecordName.append(data.getName());
            preRecordDate.setText(data.getDate());
            preRecordFrom.setText(data.getFrom());
        }
    }
}
