/*
 * Confirms a parking fee before payment. onCreate keeps param1 as the charge list, onCreateView
 * binds the views and attaches the adapter and listeners, and onActivityCreated requests the
 * receipt. The answer fills the header and bill groups and stores payData. The radio choice then
 * writes payData's totalAmount and page (1, 2 or 3), and the pay tap forwards these to PayActivity
 * as "total" and "payway", together with "chargearr".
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
 * Car (parking) fee confirmation: the same receipt and deduction choices as PropertyConfirmFragment,
 * for charge id 7, without the house area and gift rows.
 */
public class CarConfirmFragment extends BaseFragment {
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
    @BindView(R.id.payment_group)
    RadioGroup paymentGroup;
    Unbinder unbinder;

    /**
     * Taken from param1 as given and sent both in the request and on to PayActivity.
     */
    private String chargeArray;
    private PayInfoAdapter adapter;
    /**
     * Null until the receipt arrives. The checked listener and the pay tap both test it first.
     */
    private BillReceipt payData;

    public static CarConfirmFragment newInstance(String param1, String param2) {
        CarConfirmFragment fragment = new CarConfirmFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chargeArray = getArguments().getString("param1");
        }
    }

    @Override
    protected void onMessage(Message msg) {
    }

    /**
     * The same choices as the property confirmation, from the base getPrice() - getArea(). A
     * choice made before payData has loaded waits for it.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (payData == null) {
                return;
            }
            // For example, a price of 300 and an area of 20 give a base of 280. The area is the
            // amount shown as the discount price.
            double base = payData.getPrice() - payData.getArea();
            double deduct;
            switch (checkedId) {
                // No deduction returns early because it shows the fixed no-deduct text instead of
                // an amount.
                case R.id.payment_no_deduct:
                    payData.setTotalAmount(base);
                    // Page 1, 2 or 3 records which choice was made and is sent on as payway.
                    payData.setPage(1);
                    paymentDeduct.setText(R.string.payment_no_deduct);
                    paymentRealPrice.setText(FileUtil.formatMoney(base));
                    return;
                case R.id.payment_comm:
                    // Capped at base, so a large deduction cannot push the total below zero. A
                    // general deduction of 500 on a base of 280 deducts 280 and leaves 0.
                    deduct = Math.min(payData.getGeneralDeduction(), base);
                    payData.setPage(2);
                    break;
                case R.id.payment_special:
                    deduct = Math.min(payData.getChargeDeduction(), base);
                    payData.setPage(3);
                    break;
                default:
                    // Any other id, such as -1 when nothing is checked, changes nothing.
                    // totalAmount and page then stay as the receipt carried them.
                    return;
            }
            payData.setTotalAmount(base - deduct);
            paymentDeduct.setText(FileUtil.formatMoney(deduct));
            paymentRealPrice.setText(FileUtil.formatMoney(payData.getTotalAmount()));
        }
    };

    private Observer<BillReceipt> payObserver = new ResponseObserver<BillReceipt>() {
        @Override
        public void handleResult(BillReceipt billReceipt) {
            payData = billReceipt;
            paymentHouseNo.setText(billReceipt.getCode());
            paymentPayItem.setText(billReceipt.getDate());
            paymentCompany.setText(billReceipt.getRemark());
            paymentComputePrice.setText(FileUtil.formatMoney(billReceipt.getPrice()));
            paymentDiscountPrice.setText(FileUtil.formatMoney(billReceipt.getArea()));
            // The base price is shown first. The replayed choice below overwrites it when a button
            // is checked.
            paymentRealPrice.setText(FileUtil.formatMoney(billReceipt.getPrice() - billReceipt.getArea()));
            // A choice made while the bill was loading takes effect now.
            checkedListener.onCheckedChanged(paymentGroup, paymentGroup.getCheckedRadioButtonId());
            // setData is followed by notifyDataSetChanged so that the list redraws with the new
            // bill groups.
            adapter.setData(billReceipt.getGroups());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void handleError(Throwable e) {
            // A failure only shows its message. payData stays null, so the choices and the pay
            // button keep doing nothing.
            ToastUtil.showToast(context, e.getMessage());
        }
    };

    /**
     * Pay has no click in the binding, so onCreateView attaches this method to it as well.
     */
    @OnClick(R.id.back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.payment_pay:
                // Taps on pay do nothing until the bill has loaded.
                if (payData != null) {
                    Bundle data = new Bundle();
                    data.putString("chargearr", chargeArray);
                    data.putDouble("total", payData.getTotalAmount());
                    data.putInt("payway", payData.getPage());
                    Intent payMode = new Intent(context, PayActivity.class);
                    payMode.putExtras(data);
                    startActivity(payMode);
                    // Finishing here takes the confirmation off the back stack, so going back from
                    // PayActivity does not return to it.
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_confirm, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(context).setDividerSize(10));
        adapter = new PayInfoAdapter(context, new ArrayList<BillGroup>());
        adapter.setViewMode(0);
        mRecyclerView.setAdapter(adapter);
        // Attached before the request goes out in onActivityCreated, so every tap goes through the
        // null check until the receipt arrives.
        paymentGroup.setOnCheckedChangeListener(checkedListener);
        paymentPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The charge list goes in the first map. The user's icid and houseid and the car charge id
        // 7 go in the second. confirmPayment receives both maps and reports to payObserver.
        Map<String, Object> param = new HashMap<>();
        param.put("chargearr", chargeArray);
        Map<String, Object> params = new HashMap<>();
        params.put("icid", UserStore.getUser(context).getIcid());
        params.put("houseid", UserStore.getUser(context).getHouseid());
        params.put("chargeid", 7);
        PaymentService.getInstance().confirmPayment(param, params, payObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Runs after the bindings are cleared, so payObserver's onComplete comes once the views it
        // writes to are gone.
        payObserver.onComplete();
    }
}
