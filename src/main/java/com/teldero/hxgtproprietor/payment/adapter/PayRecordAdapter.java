/*
 * Shows PaymentRecord entries in a RecyclerView, with one adapter-wide view type choosing between
 * two row layouts. RecyclerView calls onCreateViewHolder, which routes through
 * createItemViewHolder to inflate either a payment row or a prestorage row. It also calls
 * onBindViewHolder, which hands the record at that position to the holder's bindData. Call
 * setViewType before rows are created, since getItemViewType returns that single value for every
 * position.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.BaseViewHolder;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.payment.bean.PaymentRecord;

import java.util.List;

public class PayRecordAdapter extends RecyclerAdapter {

    /**
     * Shared by all rows. It defaults to 0, which selects the payment-record layout.
     */
    private int viewType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The raw cast assumes every holder came from createItemViewHolder, and both of its
        // branches produce a BaseViewHolder.
        bindItemHolder((BaseViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PayRecordAdapter(Context context, List data) {
        super(context, data);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public BaseViewHolder<PaymentRecord> createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<PaymentRecord> holder;
        // View type 0 shows payment records, any other type shows prestorage records
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.item_pay_record, null);
            holder = new PayRecordViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_pre_record, null);
            holder = new PreRecordViewHolder(view);
        }
        return holder;
    }

    public void bindItemHolder(BaseViewHolder<PaymentRecord> holder, int position) {
        // data is the inherited raw list. An element that is not a PaymentRecord throws
        // ClassCastException here.
        holder.bindData((PaymentRecord) data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so one list never mixes the two layouts. For
        // example, after setViewType(1) every row is created as a prestorage row.
        return viewType;
    }

    public class PayRecordViewHolder extends BaseViewHolder<PaymentRecord> {

        @BindView(R.id.pay_record_name)
        TextView payRecordName;
        @BindView(R.id.pay_record_period)
        TextView payRecordPeriod;
        @BindView(R.id.pay_record_sum)
        TextView payRecordSum;
        @BindView(R.id.pay_record_fold)
        LinearLayout payRecordFold;
        @BindView(R.id.pay_record_right)
        ImageView payRecordRight;
        @BindView(R.id.pay_record_linear)
        LinearLayout payRecordLinear;
        @BindView(R.id.pay_record_container)
        RelativeLayout payRecordContainer;

        public PayRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only rows of this type get the inherited click listener; the prestorage holder in
            // this adapter registers none.
            itemView.setOnClickListener(clickListener);
        }

        @Override
        public void bindData(PaymentRecord data) {
            // The tag is rewritten on each bind, so a recycled row's tag always matches the record
            // it currently shows.
            itemView.setTag(data);
            payRecordName.setText(data.getName());
            payRecordPeriod.setText(data.getPeriod());
            payRecordSum.setText(FileUtil.formatMoney(data.getSum()));
        }
    }

    public class PreRecordViewHolder extends BaseViewHolder<PaymentRecord> {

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
        public void bindData(PaymentRecord data) {

        }
    }
}
