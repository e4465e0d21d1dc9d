/*
 * Shows the payment-success screen: the paid amount, passed in as the "param1" argument, is
 * appended to the result text in a highlight colour and followed by a closing string. onCreate
 * reads the arguments. onCreateView inflates and binds the layout and loads the strings and the
 * colour from resources. onActivityCreated, which runs after both, builds the text from them. Both
 * the back view and the confirm button finish the hosting activity.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.fragment.BaseFragment;

/**
 * 缴费成功界面
 */
public class PaySuccessFragment extends BaseFragment {

	//缴费相关信息显示
	@BindView(R.id.pay_result_text) TextView payResultText;
	@BindView(R.id.pay_result_confirm) TextView payResultConfirm;

	//返回与完成按钮点击
	@OnClick({R.id.back, R.id.pay_result_confirm})
	public void click(View view){
		switch (view.getId()) {
			case R.id.back:
			case R.id.pay_result_confirm:
				getActivity().finish();
				break;
			default:
				break;
		}
	}

	/**
	 * These are static, so every instance shares them. onCreateView fills them before
	 * onActivityCreated reads them.
	 */
	private static String leftText;
	private static String rightText;
	private static int highlightColor;

	Unbinder unbinder;

	/**
	 * Amount text from "param1", shown as the highlighted part of the result message.
	 */
	private String paidAmount;
	private String mParam2;

	public PaySuccessFragment(){
	}

	public static PaySuccessFragment newInstance(String param1, String param2) {
		PaySuccessFragment fragment = new PaySuccessFragment();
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
			paidAmount = getArguments().getString("param1");
			mParam2 = getArguments().getString("param2");
		}
	}

	@Override
	protected void onMessage(Message msg) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_pay_success, container, false);
		unbinder = ButterKnife.bind(this, mView);
		leftText = getResources().getString(R.string.payment_success_left);
		rightText = getResources().getString(R.string.payment_success_right);
		highlightColor = getResources().getColor(R.color.cf58220);
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SpannableString string = new SpannableString(paidAmount);
		// The span runs from index 0 to the amount's length, so only the amount takes
		// highlightColor. rightText, appended after it as a plain string, keeps the view's normal
		// colour.
		string.setSpan(new ForegroundColorSpan(highlightColor), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		payResultText.append(string);
		payResultText.append(rightText);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bindings made in onCreateView, which clears payResultText and
		// payResultConfirm and detaches both click listeners.
		unbinder.unbind();
	}
}
