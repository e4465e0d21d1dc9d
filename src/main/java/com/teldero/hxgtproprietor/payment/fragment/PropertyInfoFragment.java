/*
 * Shows the details of one charge. newInstance stores the charge id and an extra string in the
 * arguments, and onCreate reads them back. onCreateView inflates the layout, binds the views and
 * sets up the bill list with an initially empty PayInfoAdapter. onActivityCreated then requests
 * the payment detail for the charge id, and infoObserver writes the response into the text views
 * and the list, or shows the error as a toast. onDestroyView unbinds the views and completes the
 * observer, and the back view finishes the host activity.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.fragment.BaseFragment;
import com.teldero.hxgtproprietor.payment.adapter.PayInfoAdapter;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.payment.bean.BillGroup;
import com.teldero.hxgtproprietor.payment.bean.PaymentDetail;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物业详情
 *
 */
public class PropertyInfoFragment extends BaseFragment {
    /**
     * Keys shared by newInstance and onCreate; they must match for the values to come back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    @BindView(R.id.payment_sum)
    TextView paymentSum;
    @BindView(R.id.payment_info_name)
    TextView paymentInfoName;
    @BindView(R.id.payment_info_type)
    TextView paymentInfoType;
    @BindView(R.id.payment_info_time)
    TextView paymentInfoTime;
    @BindView(R.id.payment_house_no)
    TextView paymentHouseNo;
    @BindView(R.id.payment_house_area)
    TextView paymentHouseArea;
    @BindView(R.id.payment_pay_item)
    TextView paymentPayItem;
    @BindView(R.id.payment_company)
    TextView paymentCompany;
    @BindView(R.id.mRecyclerView)
    NoScrollRecyclerView mRecyclerView;
    @BindView(R.id.payment_gift)
    TextView paymentGift;
    @BindView(R.id.payment_discount)
    TextView paymentDiscount;
    @BindView(R.id.payment_compute_price)
    TextView paymentComputePrice;
    @BindView(R.id.payment_discount_price)
    TextView paymentDiscountPrice;
    @BindView(R.id.payment_deduct)
    TextView paymentDeduct;
    /**
     * Stays 0 when the fragment is created without arguments, and 0 is then sent as the charge id.
     */
    private int chargeId;
    private String extraArg;
    private PayInfoAdapter adapter;
    private List<BillGroup> payItems;

    public PropertyInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param chargeId
     * @param extra
     * @return A new instance of fragment PropertyInfoFragment.
     */
    public static PropertyInfoFragment newInstance(int chargeId, String extra) {
        // Values go through the argument bundle rather than fields, because Android restores the
        // arguments when it re-creates the fragment through the empty constructor.
        PropertyInfoFragment fragment = new PropertyInfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, chargeId);
        args.putString(ARG_PARAM2, extra);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chargeId = getArguments().getInt(ARG_PARAM1);
            extraArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void onMessage(Message message) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_property_info, container, false);
        // Binding must come before any use of the annotated fields; until then they are null.
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        RecycleViewDivider decoration;
        decoration = new RecycleViewDivider(context).setDividerSize(10);
        mRecyclerView.addItemDecoration(decoration);
        // The adapter starts with an empty list, so the recycler can be laid out before the
        // response arrives.
        payItems = new ArrayList<>();
        adapter = new PayInfoAdapter(context, payItems);
        adapter.setViewMode(0);
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent only after onCreateView has bound the views, because the observer
        // writes straight into them.
        loadPaymentInfo(chargeId);
    }

    /**
     * 观察者模式实例
     */
    private Observer<PaymentDetail> infoObserver=new ResponseObserver<PaymentDetail>() {
        // Fills the views from one PaymentDetail. The total price appears twice, as the sum and as
        // the computed price, both through FileUtil.formatMoney.
        @Override
        public void handleResult(PaymentDetail detail) {
            paymentSum.setText(FileUtil.formatMoney(detail.getTotalPrice()));
            paymentInfoName.setText(detail.getName());
            paymentInfoType.setText(detail.getType());
            paymentInfoTime.setText(detail.getTime());
            paymentHouseNo.setText(detail.getHouseNo());
            paymentHouseArea.setText(detail.getHouseArea());
            // The unit string is appended after the area, so an area of 89 shows as 89 followed by
            // that unit.
            paymentHouseArea.append(getString(R.string.payment_area_unit));
            paymentPayItem.setText(detail.getPayItem());
            paymentCompany.setText(detail.getCompany());
            // A null or empty gift hides both the gift row and the discount row; otherwise both
            // keep the visibility set in the layout.
            if (TextUtils.isEmpty(detail.getGift())){
                paymentGift.setVisibility(View.GONE);
                paymentDiscount.setVisibility(View.GONE);
            }
            paymentComputePrice.setText(FileUtil.formatMoney(detail.getTotalPrice()));
            paymentDiscountPrice.setText(FileUtil.formatMoney(detail.getDiscount()));
            // The list from the response replaces payItems and is handed to the adapter, then a
            // full refresh redraws every row.
            payItems=detail.getBillGroups();
            adapter.setData(payItems);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void handleError(Throwable e) {
            ToastUtil.showToast(context, e.getMessage());
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so nothing may touch the views after this line;
        // onComplete is then called on the shared observer.
        unbinder.unbind();
        infoObserver.onComplete();
    }

    @OnClick(R.id.back)
    public void click(View view) {
        // Only the back id is handled. Finishing needs the fragment to still be attached, since
        // getActivity returns null once it is detached.
        switch (view.getId()){
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    /**
     * 发送网络请求
     * @param id
     */
    private void loadPaymentInfo(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("chargeid", id);
        PaymentService.getInstance().getPaymentDetail(params, infoObserver);
    }
}
