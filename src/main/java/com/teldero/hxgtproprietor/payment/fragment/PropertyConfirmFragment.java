/*
 * Shows a property-fee bill for confirmation and hands the chosen amount to the payment screen.
 * The charge list arrives as the "param1" argument. onActivityCreated sends it, with the stored
 * user's icid and houseid, to confirmPayment, and payObserver fills the labels and the item list
 * from the returned BillReceipt. The radio group's listener then recomputes the amount due and the
 * pay-way code on payData. The pay button starts PayActivity with the charge list, that amount and
 * the code.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.fragment.BaseFragment;
import com.teldero.hxgtproprietor.payment.activity.PayActivity;
import com.teldero.hxgtproprietor.payment.adapter.PayInfoAdapter;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.payment.bean.BillGroup;
import com.teldero.hxgtproprietor.payment.bean.BillReceipt;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物业费用缴费确认
 */
public class PropertyConfirmFragment extends BaseFragment {

	@BindView(R.id.payment_house_no) TextView paymentHouseNo;
	@BindView(R.id.payment_house_area) TextView paymentHouseArea;//房屋面积
	@BindView(R.id.payment_pay_item) TextView paymentPayItem;
	@BindView(R.id.payment_company) TextView paymentCompany;
	/**
	 * Its checked button selects which deduction applies; checkedListener reacts to each change.
	 */
	@BindView(R.id.payment_group) RadioGroup paymentGroup;
	@BindView(R.id.payment_discount) TextView paymentDiscount;//优惠信息
	@BindView(R.id.payment_compute_price) TextView paymentComputePrice;
	@BindView(R.id.payment_discount_price) TextView paymentDiscountPrice;
	/**
	 * Shows the chosen deduction: a fixed label when none applies, otherwise the capped amount.
	 */
	@BindView(R.id.payment_deduct) TextView paymentDeduct;
	@BindView(R.id.payment_gift) TextView paymentGift;
	/**
	 * Amount still to pay after the chosen deduction.
	 */
	@BindView(R.id.payment_real_price) TextView paymentRealPrice;
	@BindView(R.id.payment_pay) TextView paymentPay;
	@BindView(R.id.mRecyclerView) NoScrollRecyclerView mRecyclerView;

	//缴费数据项
	private PayInfoAdapter adapter;
	/**
	 * Starts empty and is replaced by the bill's groups when the response arrives; the adapter is
	 * given the same list.
	 */
	private List<BillGroup> payInfos;

	/**
	 * Each radio choice sets the amount to pay and a pay-way code of 1, 2 or 3. click() forwards
	 * both as "total" and "payway". Every case starts from the same base, getPrice() - getArea().
	 * A choice made before payData has loaded waits for it.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			if (payData == null) {
				return;
			}
			switch (checkedId) {
				case R.id.payment_no_deduct:
					double notDeduct = payData.getPrice() - payData.getArea();
					payData.setTotalAmount(notDeduct);
					payData.setPage(1);
					paymentDeduct.setText(R.string.payment_no_deduct);
					paymentRealPrice.setText(FileUtil.formatMoney(notDeduct));
					break;
				case R.id.payment_comm:
					double commBase = payData.getPrice() - payData.getArea();
					double commDeduct = payData.getGeneralDeduction();
					// The deduction is capped at the base, so the total cannot drop below zero.
					// For example, base 80 and general deduction 100 give a deduction of 80 and a total
					// of 0.
					commDeduct = commDeduct >= commBase ? commBase : commDeduct;
					payData.setTotalAmount(commBase - commDeduct);
					payData.setPage(2);
					paymentDeduct.setText(FileUtil.formatMoney(commDeduct));
					paymentRealPrice.setText(FileUtil.formatMoney(payData.getTotalAmount()));
					break;
				case R.id.payment_special:
					double specialDeduct = payData.getChargeDeduction();
					double specialBase = payData.getPrice() - payData.getArea();
					// The same cap applies to the charge's own deduction. For example, base 50 and
					// deduction 20 give a total of 30; base 50 and deduction 70 give 0.
					specialDeduct = specialDeduct >= specialBase ? specialBase : specialDeduct;
					payData.setTotalAmount(specialBase - specialDeduct);
					payData.setPage(3);
					paymentDeduct.setText(FileUtil.formatMoney(specialDeduct));
					paymentRealPrice.setText(FileUtil.formatMoney(payData.getTotalAmount()));
					break;
				default:
					break;
			}
		}
	};

	//数据模型
	private User user;
	/**
	 * Null until the first successful response. click() and checkedListener both check it before
	 * use, and checkedListener writes the total and the pay-way code back into it.
	 */
	private BillReceipt payData;

	private Observer<BillReceipt> payObserver = new ResponseObserver<BillReceipt>() {

		@Override public void handleResult(BillReceipt billReceipt) {
			// Stored before anything else, so the listener call below sees the loaded bill.
			payData = billReceipt;
			paymentHouseNo.setText(billReceipt.getCode());
			paymentHouseArea.setText(billReceipt.getTitle());
			paymentHouseArea.append(getString(R.string.payment_area_unit));
			paymentPayItem.setText(billReceipt.getDate());
			paymentCompany.setText(billReceipt.getRemark());
			// An empty status hides the gift and discount rows; otherwise they keep the visibility
			// set in the layout.
			if (TextUtils.isEmpty(billReceipt.getStatus())) {
				paymentGift.setVisibility(View.GONE);
				paymentDiscount.setVisibility(View.GONE);
			}
			paymentComputePrice.setText(FileUtil.formatMoney(billReceipt.getPrice()));
			paymentDiscountPrice.setText(FileUtil.formatMoney(billReceipt.getArea()));
			// The first amount shown is price minus area, before any deduction; for example, a
			// price of 120 and an area value of 20 show 100. If no radio button is checked, the
			// call below takes the default branch and this figure stays.
			paymentRealPrice.setText(FileUtil.formatMoney(billReceipt.getPrice() - billReceipt.getArea()));
			// A choice made while the bill was loading takes effect now.
			checkedListener.onCheckedChanged(paymentGroup, paymentGroup.getCheckedRadioButtonId());
			// The list is filled only after the amounts are set.
			payInfos = billReceipt.getGroups();
			adapter.setData(payInfos);
			adapter.notifyDataSetChanged();
		}

		// A failed request shows its message and leaves payData as it was, so if no bill has
		// loaded the pay button does nothing.
		@Override public void handleError(Throwable e) {
			ToastUtil.showToast(context, e.getMessage());
		}
	};


	//返回与支付按钮点击
	@OnClick({R.id.back, R.id.payment_pay})
	public void click(View view){
		switch (view.getId()) {
			case R.id.back:
				getActivity().finish();
				break;
			case R.id.payment_pay:
				// Without a loaded bill the pay button is ignored.
				if (payData != null) {
					Bundle data = new Bundle();
					// The charge list goes to PayActivity as "chargearr", the same
					// key loadCharges sends to the server.
					data.putString("chargearr", chargeArray);
					// total and payway are read from payData, where checkedListener stores each
					// radio choice.
					data.putDouble("total", payData.getTotalAmount());
					data.putInt("payway", payData.getPage());
					Intent payMode = new Intent(context, PayActivity.class);
					payMode.putExtras(data);
					startActivity(payMode);
					// This screen closes once PayActivity is started, so going back from payment
					// skips it.
					getActivity().finish();
				}
				break;
			default:
				break;
		}
	}

	Unbinder unbinder;

	/**
	 * The charge list from "param1". loadCharges sends it to the server, and click() passes it on
	 * to PayActivity.
	 */
	private String chargeArray;
	private String mParam2;

	public PropertyConfirmFragment() {
	}

	public static PropertyConfirmFragment newInstance(String param1, String param2) {
		PropertyConfirmFragment fragment = new PropertyConfirmFragment();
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
			mParam2 = getArguments().getString("param2");
		}
	}

	@Override
	protected void onMessage(Message msg) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_porperty_confirm, container, false);
		unbinder = ButterKnife.bind(this, mView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		RecycleViewDivider divider = new RecycleViewDivider(context).setDividerSize(10);
		mRecyclerView.addItemDecoration(divider);
		payInfos = new ArrayList<>();
		adapter = new PayInfoAdapter(context, payInfos);
		adapter.setViewMode(0);
		mRecyclerView.setAdapter(adapter);
		// The listener is attached only after the views are bound. payObserver also calls it
		// directly once the bill loads.
		paymentGroup.setOnCheckedChangeListener(checkedListener);
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//获取数据模型
		user = UserStore.getUser(context);
		loadCharges(user);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		payObserver.onComplete();
	}

	private void loadCharges(User user){
		// The charge list travels in its own map, separate from the user's ids and the fixed
		// chargeid of 1. Both maps go to confirmPayment together with payObserver.
		Map<String, Object> param = new HashMap<>();
		param.put("chargearr", chargeArray);
		Map<String, Object> params = new HashMap<>();
		params.put("icid", user.getIcid());
		params.put("houseid", user.getHouseid());
		params.put("chargeid", 1);
		PaymentService.getInstance().confirmPayment(param, params, payObserver);
	}
}
