/*
 * Shows a list of bills as expandable rows, each with a select-all checkbox, a nested list of the
 * bill's items and, in one mode, a pay bar. Each row holder owns a BillChildAdapter over its
 * bill's items. Tapping an item toggles it there and reports back through childChangeListener,
 * which rebinds the parent row so its checkbox and sum match. The checkbox, arrow container and
 * pay button store the row position or the Bill as a view tag, and the shared click listeners read
 * that tag back to find the data. setMode must be called before any row is bound, because bindData
 * reads mode without a null check.
 */
package com.teldero.hxgtproprietor.payment.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.BaseViewHolder;
import com.teldero.hxgtproprietor.adapter.OnNodeClickListener;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.payment.bean.Bill;
import com.teldero.hxgtproprietor.payment.bean.BillItem;
import com.teldero.hxgtproprietor.payment.bean.PayCategory;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends RecyclerAdapter {
    /**
     * Each holder constructor assigns a new manager here and gives it to its own nested list, so
     * this field refers to the manager of the most recently created holder.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Pay category whose id controls the pay bar in bindData. It must be set before the first
     * bind.
     */
    private PayCategory mode;
    private BillActionListener listener;
    public void setMode(PayCategory mode) {
        this.mode = mode;
    }
    public void setListener(BillActionListener listener) {
        this.listener = listener;
    }
    public BillAdapter(Context context, List data) {
        super(context, data);
    }
    /**
     * onDataChanged fires after any change to a check state, whether from the row checkbox or a
     * nested item. onItemClicked fires with the row's Bill when its pay button is pressed.
     */
    public interface BillActionListener {
        void onDataChanged();
        void onItemClicked(Bill bill);
    }
    public BillViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_bill, null);
        return new BillViewHolder(view);
    }
    public void bindViewHolder(BillViewHolder holder, int position) {
        holder.bindData(position);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a BillViewHolder.
        bindViewHolder((BillViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
    /**
     * Binds by row position rather than by Bill, so the click handlers can look the Bill up in
     * data and notify exactly that row.
     */
    public class BillViewHolder extends BaseViewHolder<Integer> {
        @BindView(R.id.bill_name)CheckBox billName;
        @BindView(R.id.bill_total_sum)TextView billTotalSum;
        @BindView(R.id.bill_status)ImageView billStatus;
        @BindView(R.id.bill_status_container)LinearLayout billStatusContainer;
        @BindView(R.id.mRecyclerView)NoScrollRecyclerView mRecyclerView;
        @BindView(R.id.bill_sum)TextView billSum;
        @BindView(R.id.bill_pay)TextView billPay;
        @BindView(R.id.bill_bottom)RelativeLayout billBottom;
        /**
         * first is true when every item is checked; second is the sum of the checked items'
         * prices. Both are recomputed on each bind.
         */
        private Pair<Boolean, Double> priceSummary;
        private List<BillItem> children;
        private BillChildAdapter childAdapter;
        public BillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            billPay.setOnClickListener(payClickListener);
            billName.setOnClickListener(checkClickListener);
            billStatusContainer.setOnClickListener(statusClickListener);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // The child adapter starts over an empty list; bindData replaces its data with the
            // bound bill's items.
            children = new ArrayList();
            childAdapter = new BillChildAdapter(context, children);
            childAdapter.setSelectionListener(childChangeListener);
            mRecyclerView.setAdapter(childAdapter);
            mRecyclerView.setFocusable(false);
        }
        @Override
        public void bindData(Integer position) {
            Bill bill = (Bill) data.get(position);
            // These position tags let checkClickListener and statusClickListener find this row's
            // Bill again.
            billName.setTag(position);
            billName.setText(bill.getName());
            priceSummary = calculateSum(bill.getItems());
            billName.setChecked(priceSummary.first);
            // the pay bar is only shown for mode id 0
            if (mode.getId() != 0) {
                billBottom.setVisibility(View.GONE);
            } else {
                billBottom.setVisibility(View.VISIBLE);
                billPay.setTag(bill);
                // Example: with items priced 30 and 20 and only the first checked, the sum is 30
                // and the button is enabled. With none checked the sum is 0 and it is disabled.
                if (priceSummary.second > 0) {
                    billPay.setEnabled(true);
                } else {
                    billPay.setEnabled(false);
                }
            }
            billTotalSum.setText(FileUtil.formatMoney(bill.getAmount()));
            billStatusContainer.setTag(position);
            // The bill's selected flag means expanded here. It drives the arrow and the nested
            // list's visibility, and statusClickListener toggles it.
            if (bill.isSelected()) {
                expandArrow(billStatus);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                collapseArrow(billStatus);
                mRecyclerView.setVisibility(View.GONE);
            }
            billSum.setText(FileUtil.formatMoney(priceSummary.second));
            // Points the child adapter at this bill's items and passes the row position, so item
            // toggles report which parent row to rebind.
            childAdapter.setData(bill.getItems());
            childAdapter.setSelectedPosition(position);
            childAdapter.notifyDataSetChanged();
        }
        /**
         * Makes one pass: checked prices are added, and any unchecked item clears the all-selected
         * flag. An empty list gives (true, 0.0), so the row checkbox shows checked and the pay
         * button is disabled.
         */
        private Pair<Boolean, Double> calculateSum(List<BillItem> items) {
            boolean selected = true;
            double total = 0;
            for (BillItem item : items) {
                if (item.isChecked()) {
                    total += item.getPrice();
                } else {
                    selected = false;
                }
            }
            return Pair.create(selected, total);
        }
        private void collapseArrow(View view) {
            // Animates only from exactly 90 degrees, so an arrow that is already collapsed or
            // still animating starts no new animation when the row is rebound.
            if (view.getRotation() == 90) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 90, 0);
                animator.setDuration(200);
                animator.start();
            }
        }
        /**
         * Mirror of collapseArrow: it turns the arrow from 0 to 90 degrees over 200 ms, and only
         * from exactly 0.
         */
        private void expandArrow(View view) {
            if (view.getRotation() == 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 90);
                animator.setDuration(200);
                animator.start();
            }
        }
    }
    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The Bill tag is set only in mode 0, the only mode in which the pay bar is
                // visible.
                listener.onItemClicked((Bill) v.getTag());
            }
        }
    };
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // By the time onClick runs the checkbox has already toggled, so isChecked() returns
            // the new state, which is copied to every item of the bill.
            CheckBox checkBox = (CheckBox) v;
            int index = (int) checkBox.getTag();
            for (BillItem item : ((Bill) data.get(index)).getItems()) {
                item.setChecked(checkBox.isChecked());
            }
            // Rebinding the row recomputes the sum and the pay button state from the new item
            // flags.
            notifyItemChanged(index);
            if (listener != null) {
                listener.onDataChanged();
            }
        }
    };
    private View.OnClickListener statusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            Bill bill = (Bill) data.get(index);
            // Flips the expanded flag. The rebind then animates the arrow and shows or hides the
            // nested list.
            bill.setSelected(!bill.isSelected());
            notifyItemChanged(index);
        }
    };
    /**
     * Receives the parent row position sent by BillChildAdapter, not a child index.
     */
    private OnNodeClickListener<Integer> childChangeListener = new OnNodeClickListener<Integer>() {
        @Override
        public void onNodeClick(Integer parentPosition) {
            // Rebinding the parent row refreshes its all-selected checkbox and sum after one item
            // changed.
            notifyItemChanged(parentPosition);
            if (listener != null) {
                listener.onDataChanged();
            }
        }
    };
}
