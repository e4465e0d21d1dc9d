/*
 * Shows one payment category's bills in a pull-to-refresh list and lets the user pay for the
 * checked items. lazyLoad and pull-down both call loadBills. Its observer replaces the shared
 * bills list and refreshes the adapter, and for a non-zero category id with at least one bill it
 * shows the bottom bar with the checked total. Adapter callbacks either open PayConfirmActivity
 * for one bill or recompute that total after a check changes, while the pay button sends every
 * bill. Both payment paths send each bill as its pid plus a comma-joined string of checked charge
 * ids.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.GsonUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.fragment.LazyFragment;
import com.teldero.hxgtproprietor.payment.activity.PayConfirmActivity;
import com.teldero.hxgtproprietor.payment.adapter.BillAdapter;
import com.teldero.hxgtproprietor.payment.bean.Bill;
import com.teldero.hxgtproprietor.payment.bean.BillItem;
import com.teldero.hxgtproprietor.payment.bean.PayCategory;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BillFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BillFragment extends LazyFragment {

    /**
     * These four views are null until onCreateView binds them through BillFragment_ViewBinding,
     * and null again after onDestroyView unbinds them.
     */
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.bill_total)
    TextView billTotal;     // 账单总计
    @BindView(R.id.bill_pay)
    TextView billPay;       // 立即支付按钮
    @BindView(R.id.bill_bottom)
    RelativeLayout billBottom;      // 底部操作区

    /**
     * Holds the binding made in onCreateView. Its unbind throws IllegalStateException if it is
     * called a second time.
     */
    Unbinder unbinder;

    private RecyclerView recyclerView;      // 可拉动列表
    private User user;                      // 用户
    private PayCategory payCategory;        // 缴费类别
    /**
     * Each successful load replaces this list instead of filling it in place, and sumChecked and
     * buildParams read whichever list is current.
     */
    private List<Bill> bills;               // 账单列表数据
    private BillAdapter adapter;            // 缴费适配器

    /**
     * 获取新的实例
     *
     * @param payCategory 缴费类别
     * @param user        登陆用户
     * @return 账单页面
     */
    public static BillFragment newInstance(PayCategory payCategory, User user) {
        BillFragment fragment = new BillFragment();
        // Both values are set as plain fields. loadBills, getPayLabel, the pay click and both
        // listeners need them to be non-null, so the category also goes into the arguments, and
        // onCreate rebuilds both when the system recreates the fragment through the empty
        // constructor.
        fragment.payCategory = payCategory;
        fragment.user = user;
        Bundle args = new Bundle();
        // payCategory must be non-null here, or reading its id throws NullPointerException.
        args.putInt("id", payCategory.getId());
        args.putString("label", payCategory.getLabel());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null category means newInstance's fields were not set on this instance. getArguments()
        // must then be non-null, or these reads throw.
        if (payCategory == null) {
            payCategory = new PayCategory();
            payCategory.setId(getArguments().getInt("id"));
            payCategory.setLabel(getArguments().getString("label"));
            // The user is the stored one, as BillListActivity passes it.
            user = UserStore.getUser(context);
        }
    }

    @Override
    protected void onMessage(Message msg) {
        // Empty Method
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bill, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only pull-down refresh is used, and pullListener's onLoadMore does nothing.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);

        // The layout's pullable child is cast to RecyclerView, so it must be one or this throws
        // ClassCastException.
        recyclerView = (RecyclerView) refreshList.getPullableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(context)
                .setDividerSize(10);
        recyclerView.addItemDecoration(divider);
        // Starts empty, so a pay click or adapter callback before the first response works on an
        // empty list. Pressing pay at that point sends an empty JSON array.
        bills = new ArrayList<>();
        adapter = new BillAdapter(context, bills);
        // payCategory is already set by the time this runs, because onCreate runs before
        // onCreateView.
        adapter.setMode(payCategory);
        adapter.setListener(adapterListener);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * 点击事件
     * R.id.bill_pay 点击支付
     *
     * @param view 按钮
     */
    @OnClick(R.id.bill_pay)
    public void click(View view) {
        // Every bill in the list is included, even one with no checked item, which yields an empty
        // cid. Example: pid 7 with charge 3 checked and 5 unchecked, plus pid 8 with nothing
        // checked, gives [{pid 7, cid "3"}, {pid 8, cid ""}]. The type sent is the fragment's
        // category id, not each bill's own type.
        List<Map<String, Object>> params = buildParams(bills);
        startPayConfirm(GsonUtil.gson.toJson(params), payCategory.getId());
    }

    @Override
    public void lazyLoad() {
        // loadBills dereferences both user and payCategory, so both must be set before
        // LazyFragment calls this.
        loadBills(user, payCategory);
    }

    /**
     * Throws NullPointerException if called before newInstance or onCreate has set payCategory.
     */
    public String getPayLabel() {
        return payCategory.getLabel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        billObserver.onComplete();
    }

    /**
     * 启动支付确认
     */
    private void startPayConfirm(String params, int type) {
        // Sends the type under "type" and the JSON text under "params". The receiving activity
        // must read these same keys.
        Intent intent = new Intent(context, PayConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("params", params);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 加载账单请求
    public void loadBills(User user, PayCategory payCategory) {
        // Always asks for page 1 with size 100 and never requests a later page, which matches
        // pull-up being disabled.
        Map<String, Object> params = new HashMap<>();
        params.put("icid", user.getIcid());
        params.put("houseid", user.getHouseid());
        // The category id selects the bills, and handleResult treats id 0 differently from the
        // others.
        params.put("type", payCategory.getId());
        params.put("pagesize", 100);
        params.put("pagenum", 1);
        PaymentService.getInstance().getBillList(params, billObserver);
    }

    // 计算选中项
    private double sumChecked(List<Bill> bills) {
        // Adds the price of every checked item across all bills. Because items start checked, a
        // fresh list sums everything. Example: bill A with 20.0 checked and 5.5 unchecked, plus
        // bill B with 10.0 checked, gives 30.0.
        double total = 0.0;
        for (Bill bill : bills) {
            List<BillItem> items = bill.getItems();
            for (BillItem item : items) {
                if (item.isChecked()) {
                    total += item.getPrice();
                }
            }
        }
        return total;
    }

    // 构建参数
    private List<Map<String, Object>> buildParams(List<Bill> bills) {
        // Builds one map per bill in list order, with no filtering on the bill's selected flag.
        List<Map<String, Object>> params = new ArrayList<>();
        for (Bill bill : bills) {
            Map<String, Object> item = buildBillParam(bill);
            params.add(item);
        }
        return params;
    }

    /**
     * 转化当前账单参数
     */
    private Map<String, Object> buildBillParam(Bill bill) {
        // pid names the bill, and cid carries the checked charge ids.
        Map<String, Object> item = new HashMap<>();
        item.put("pid", bill.getPid());
        List<BillItem> selectedItems = bill.getItems();
        StringBuilder sb = new StringBuilder();
        for (BillItem selectedItem : selectedItems) {
            if (selectedItem.isChecked()) {
                // Example: checked charge ids 12 and 15 with an unchecked 14 build "12,15," here,
                // which the trim below turns into "12,15".
                sb.append(selectedItem.getChargeId()).append(",");
            }
        }
        // 去掉末尾的逗号
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        // With no checked item the builder stays empty, so cid is the empty string instead of
        // being left out.
        item.put("cid", sb.toString());
        return item;
    }

    // 账单列表请求回调
    private Observer<List<Bill>> billObserver = new ResponseObserver<List<Bill>>() {
        @Override
        public void handleResult(List<Bill> result) {
            // The refresh indicator is finished on every success, including an empty result.
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            // Replaces the shared list, so a null result would make the size check below throw.
            BillFragment.this.bills = result;
            // The bar is hidden for category id 0 or an empty result. Otherwise it shows, and pay
            // is enabled only when the checked total is above zero. Example: category 2 with
            // checked prices 30.0 and 0.0 gives 30.0, so the bar shows and pay is enabled.
            if (payCategory.getId() != 0 && bills.size() > 0) {
                double total = sumChecked(bills);
                billTotal.setText(FileUtil.formatMoney(total));
                billPay.setEnabled(total > 0);
                billBottom.setVisibility(View.VISIBLE);
            } else {
                billBottom.setVisibility(View.GONE);
            }
            // setData runs before notifyDataSetChanged, so the redraw uses the new list.
            adapter.setData(bills);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void handleError(Throwable e) {
            // Shows the error as a toast and marks the refresh failed. The current list and bottom
            // bar stay as they were.
            ToastUtil.showToast(context, e.getMessage());
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
        }
    };

    // 设置下拉刷新的监听事件
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A pull reloads page 1 with the same user and category, and the result replaces the
            // list.
            loadBills(user, payCategory);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    // 项目点击监听事件
    private BillAdapter.BillActionListener adapterListener
            = new BillAdapter.BillActionListener() {

        @Override
        public void onItemClicked(Bill bill) {
            // Builds a one-element array for just this bill and sends the bill's own type instead
            // of the category id.
            List<Map<String, Object>> params = new ArrayList<>();
            Map<String, Object> item = buildBillParam(bill);
            params.add(item);
            String paramsStr = GsonUtil.gson.toJson(params);
            startPayConfirm(paramsStr, bill.getType());
        }

        @Override
        public void onDataChanged() {
            // Uses the same total logic as handleResult but never changes the bar's visibility.
            // For category 0 or no bills, nothing is updated.
            if (payCategory.getId() != 0 && bills.size() > 0) {
                double total = sumChecked(bills);
                if (total > 0) {
                    billPay.setEnabled(true);
                } else {
                    billPay.setEnabled(false);
                }
                billTotal.setText(FileUtil.formatMoney(total));
            }
        }
    };

}
