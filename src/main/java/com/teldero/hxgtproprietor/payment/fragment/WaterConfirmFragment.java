/*
 * Shows a water bill for confirmation and hands it on to payment. onCreate reads the charge list
 * string from the arguments. onCreateView binds the views, prepares the bill list and attaches one
 * click listener to the pay and back views. onActivityCreated sends confirmPayment with that
 * charge list and the current user's ids, and payObserver fills the views and keeps the receipt in
 * payData. A tap on pay then starts PayActivity with the charge list, the total and the pay way,
 * and finishes the current activity.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.fragment.BaseFragment;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.payment.activity.PayActivity;
import com.teldero.hxgtproprietor.payment.adapter.PayInfoAdapter;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.payment.bean.BillGroup;
import com.teldero.hxgtproprietor.payment.bean.BillReceipt;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 水费确认
 *
 */
public class WaterConfirmFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read by onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.payment_real_price)
    TextView paymentRealPrice;
    @BindView(R.id.payment_pay)
    TextView paymentPay;
    @BindView(R.id.payment_house_no)
    TextView paymentHouseNo;
    @BindView(R.id.payment_pay_item)
    TextView paymentPayItem;
    @BindView(R.id.payment_company)
    TextView paymentCompany;
    @BindView(R.id.mRecyclerView)
    NoScrollRecyclerView mRecyclerView;
    @BindView(R.id.payment_compute_price)
    TextView paymentComputePrice;
    @BindView(R.id.payment_discount_price)
    TextView paymentDiscountPrice;
    @BindView(R.id.payment_deduct)
    TextView paymentDeduct;
    @BindView(R.id.payment_no_deduct)
    RadioButton paymentNoDeduct;
    /**
     * Both stay null when the fragment has no arguments. chargeArray is the charge list.
     */
    private String chargeArray;
    private String secondArg;
    Unbinder unbinder;
    private PayInfoAdapter adapter;
    /**
     * Null until the confirmation response arrives; the pay branch of clickListener does nothing
     * while it is null.
     */
    private BillReceipt payData;

    /**
     * Shows the receipt as PropertyConfirmFragment does. No deduction is the only choice here, so
     * the amount to pay is the base getPrice() - getArea() with pay-way 1.
     */
    private Observer<BillReceipt> payObserver = new ResponseObserver<BillReceipt>() {
        @Override
        public void handleResult(BillReceipt billReceipt) {
            // payData is the received receipt itself, so the two setters below change that object.
            // For a price of 120.50 and an area of 20.50, the total is set to 100.00.
            payData = billReceipt;
            paymentHouseNo.setText(billReceipt.getCode());
            paymentPayItem.setText(billReceipt.getDate());
            paymentCompany.setText(billReceipt.getRemark());
            paymentComputePrice.setText(FileUtil.formatMoney(billReceipt.getPrice()));
            paymentDiscountPrice.setText(FileUtil.formatMoney(billReceipt.getArea()));
            payData.setTotalAmount(billReceipt.getPrice() - billReceipt.getArea());
            payData.setPage(1);
            // The deduction label is always the fixed no-deduct text.
            paymentDeduct.setText(R.string.payment_no_deduct);
            paymentRealPrice.setText(FileUtil.formatMoney(payData.getTotalAmount()));
            adapter.setData(billReceipt.getGroups());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void handleError(Throwable e) {
            ToastUtil.showToast(context, e.getMessage());
        }
    };

    /**
     * The binding attaches no click, so onCreateView sets this on back and pay.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                getActivity().finish();
            } else if (payData != null) {
                Bundle data = new Bundle();
                data.putString("chargearr", chargeArray);
                data.putDouble("total", payData.getTotalAmount());
                // The value stored by setPage in handleResult travels to PayActivity as payway.
                data.putInt("payway", payData.getPage());
                Intent payMode = new Intent(context, PayActivity.class);
                payMode.putExtras(data);
                startActivity(payMode);
                // Finishing after starting PayActivity removes the confirm screen, so going back
                // from payment does not return here.
                getActivity().finish();
            }
        }
    };

    public WaterConfirmFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment WaterConfirmFragment.
     */
    public static WaterConfirmFragment newInstance(String param1, String param2) {
        WaterConfirmFragment fragment = new WaterConfirmFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, chargeArray stays null and is sent as null in the request.
        if (getArguments() != null) {
            chargeArray = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void onMessage(Message message) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_confirm, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A LinearLayoutManager built this way lays rows out vertically by default.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(context).setDividerSize(10));
        adapter = new PayInfoAdapter(context, new ArrayList<BillGroup>());
        adapter.setViewMode(0);
        mRecyclerView.setAdapter(adapter);
        // Listeners are attached after binding, because paymentPay is null before it.
        paymentPay.setOnClickListener(clickListener);
        view.findViewById(R.id.back).setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // confirmPayment takes two maps: the first holds the charge list, the second the user's
        // icid and houseid plus a fixed chargeid of 3.
        Map<String, Object> param = new HashMap<>();
        param.put("chargearr", chargeArray);
        Map<String, Object> params = new HashMap<>();
        params.put("icid", UserStore.getUser(context).getIcid());
        params.put("houseid", UserStore.getUser(context).getHouseid());
        params.put("chargeid", 3);
        PaymentService.getInstance().confirmPayment(param, params, payObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields before onComplete is called on the shared observer.
        unbinder.unbind();
        payObserver.onComplete();
    }
}
