/*
 * Lists the user's payment records in a pull-to-refresh list and opens PayInfoActivity for a
 * tapped record. onCreateView binds the views and installs an empty list and adapter.
 * onActivityCreated then reads the stored user and starts the first load, and each pull-down
 * repeats that load. The shared recordObserver replaces the records and redraws on success, or
 * shows a toast and marks the refresh failed on error. The back view finishes the hosting
 * activity.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.fragment.BaseFragment;
import com.teldero.hxgtproprietor.payment.activity.PayInfoActivity;
import com.teldero.hxgtproprietor.payment.adapter.PayRecordAdapter;
import com.teldero.hxgtproprietor.payment.bean.PaymentRecord;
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
 */
public class PayRecordFragment extends BaseFragment {

    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    Unbinder unbinder;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstParam;
    private String secondParam;
    private RecyclerView recyclerView;
    private PayRecordAdapter adapter;
    private List<PaymentRecord> records;
    /**
     * Filled from UserStore in onActivityCreated and reused by every later refresh.
     */
    private User user;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param firstParam  Parameter 1.
     * @param secondParam Parameter 2.
     * @return A new instance of fragment PayRecordFragment.
     */
    public static PayRecordFragment newInstance(String firstParam, String secondParam) {
        PayRecordFragment fragment = new PayRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, firstParam);
        args.putString(ARG_PARAM2, secondParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, and without them both params stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void onMessage(Message msg) {

    }

    /**
     * recycler view item click listener
     */
    private RecyclerAdapter.OnItemClickListener<PaymentRecord> recordClickListener = new RecyclerAdapter.OnItemClickListener<PaymentRecord>() {
        @Override
        public void onItemClick(PaymentRecord item) {
            // Opens the detail screen with "type" and the record's id under "chargeid". The
            // receiving activity must read these same keys.
            Intent intent = new Intent(context, PayInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putInt("chargeid", item.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * 支付记录回调
     */
    private Observer<List<PaymentRecord>> recordObserver = new ResponseObserver<List<PaymentRecord>>() {
        @Override
        public void handleResult(List<PaymentRecord> result) {
            // Finishes the refresh indicator before swapping in the new list.
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            // The list is replaced, not merged, so each successful load shows only the page-1
            // result.
            records = result;
            adapter.setData(records);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void handleError(Throwable e) {
            // On failure the previous records stay on screen.
            ToastUtil.showToast(context, e.getMessage());
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
        }
    };

    /**
     * pull view to refresh the records
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Reloads with the user saved in onActivityCreated instead of reading the store again.
            loadRecords(user);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pay_record, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Pull-up is off, since only page 1 is ever requested.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);

        // The pullable child must be a RecyclerView, or this cast throws ClassCastException.
        recyclerView = (RecyclerView) refreshList.getPullableView();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        RecycleViewDivider divider = new RecycleViewDivider(context);
        recyclerView.addItemDecoration(divider);

        // Starts empty so the adapter has a list before the first response arrives.
        records = new ArrayList<>();
        adapter = new PayRecordAdapter(context, records);
        adapter.setViewType(0);
        adapter.setOnItemClickListener(recordClickListener);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the first request starts only once the adapter and pull
        // listener are in place.
        user = UserStore.getUser(context);
        loadRecords(user);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        recordObserver.onComplete();
    }

    @OnClick(R.id.back)
    public void click(View view) {
        // Only R.id.back is handled. It finishes the hosting activity, so getActivity() must be
        // non-null when the click arrives.
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    /**
     * load records
     *
     * @param user user
     */
    private void loadRecords(User user) {
        // Always requests page 1 with size 100 for this user's house. No category is sent, unlike
        // BillFragment's bill request.
        Map<String, Object> params = new HashMap<>();
        params.put("icid", user.getIcid());
        params.put("houseid", user.getHouseid());
        params.put("pagesize", 100);
        params.put("pagenum", 1);
        PaymentService.getInstance().getPaymentRecords(params, recordObserver);
    }
}
