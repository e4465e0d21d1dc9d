/*
 * Shows billing groups as expandable rows. Each row has a header with the group id plus a month
 * unit, a period label, and subtotal and discount amounts, and, while the group is selected, one
 * child view per fee. Tapping the header flips the group's selected flag and rebinds that row. The
 * unit strings are read from resources once in the constructor, and viewMode decides whether the
 * unit-price suffix is appended.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.animation.ObjectAnimator;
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
import com.teldero.hxgtproprietor.payment.bean.BillFee;
import com.teldero.hxgtproprietor.payment.bean.BillGroup;
import com.teldero.hxgtproprietor.utils.FileUtil;

import java.util.List;

public class PayInfoAdapter extends RecyclerAdapter {
    /**
     * Only the value 0 appends the unit-price suffix. The field is 0 until setViewMode is called,
     * and a change shows on the next bind.
     */
    private int viewMode;
    private String monthUnitText, unitPriceText;
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }
    public PayInfoAdapter(Context context, List data) {
        super(context, data);
        // Read once here, so each bind only appends cached strings.
        monthUnitText = context.getString(R.string.payment_month_unit);
        unitPriceText = context.getString(R.string.payment_area_unit_price);
    }
    public PayInfoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_pay_confirm, null);
        return new PayInfoViewHolder(view);
    }
    public void bindViewHolder(PayInfoViewHolder holder, int position) {
        holder.bindData(position);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PayInfoViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
    public class PayInfoViewHolder extends BaseViewHolder<Integer> {
        @BindView(R.id.payment_month_container)RelativeLayout paymentMonthContainer;
        @BindView(R.id.payment_right)ImageView paymentRight;
        @BindView(R.id.payment_month)TextView paymentMonth;
        @BindView(R.id.payment_linear_container)RelativeLayout paymentLinearContainer;
        @BindView(R.id.payment_linear)LinearLayout paymentLinear;
        @BindView(R.id.payment_period)TextView paymentPeriod;
        @BindView(R.id.payment_unit_price)TextView paymentUnitPrice;
        @BindView(R.id.payment_sum)TextView paymentSum;
        /**
         * Group and fee list of the last bind; both are overwritten each time.
         */
        private BillGroup monthInfo;
        private List<BillFee> details;
        public PayInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            paymentMonthContainer.setOnClickListener(monthClickListener);
        }
        @Override
        public void bindData(Integer position) {
            monthInfo = (BillGroup) data.get(position);
            // The position tag lets monthClickListener find this group again.
            paymentMonthContainer.setTag(position);
            // Example: group id 3 shows as "3" followed by the month unit text. append adds to the
            // text just set rather than replacing it.
            paymentMonth.setText(String.valueOf(monthInfo.getGroupId()));
            paymentMonth.append(monthUnitText);
            if (monthInfo.isSelected()) {
                expandArrow(paymentRight);
                paymentLinearContainer.setVisibility(View.VISIBLE);
                // Fee views are rebuilt on every expanded bind. Without removeAllViews a rebound
                // or recycled row would keep its earlier fee views next to the new ones.
                paymentLinear.removeAllViews();
                details = monthInfo.getFees();
                for (BillFee fee : details) {
                    paymentLinear.addView(buildChildView(fee));
                }
            } else {
                // When collapsed, the old fee views stay in place but hidden, and the next expand
                // clears them.
                collapseArrow(paymentRight);
                paymentLinearContainer.setVisibility(View.GONE);
            }
            paymentPeriod.setText(monthInfo.getGroupName());
            // The unit-price view shows the group subtotal, and paymentSum below shows the
            // discount.
            paymentUnitPrice.setText(FileUtil.formatMoney(monthInfo.getSubtotal()));
            // the unit price suffix is only appended in view mode 0
            if (viewMode == 0) {
                paymentUnitPrice.append(unitPriceText);
            }
            paymentSum.setText(FileUtil.formatMoney(monthInfo.getDiscount()));
        }
        private View buildChildView(BillFee fee) {
            // Each fee gets a newly inflated view with its name and formatted amount.
            View view = View.inflate(context, R.layout.item_pay_info_child, null);
            TextView textDate = view.findViewById(R.id.payment_date);
            textDate.setText(fee.getName());
            TextView textSum = view.findViewById(R.id.payment_sum);
            textSum.setText(FileUtil.formatMoney(fee.getAmount()));
            return view;
        }
        private void collapseArrow(View view) {
            // Animates only from exactly 90 degrees, so an arrow that is already collapsed or
            // still animating is left alone.
            if (view.getRotation() == 90) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 90, 0);
                animator.setDuration(200);
                animator.start();
            }
        }
        private void expandArrow(View view) {
            if (view.getRotation() == 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 90);
                animator.setDuration(200);
                animator.start();
            }
        }
    }
    private View.OnClickListener monthClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            BillGroup group = (BillGroup) data.get(index);
            // Flipping selected and rebinding toggles expansion. bindData then animates the arrow
            // and either rebuilds or hides the fee views.
            group.setSelected(!group.isSelected());
            notifyItemChanged(index);
        }
    };
}
