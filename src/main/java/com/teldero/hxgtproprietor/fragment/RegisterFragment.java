/*
 * Runs the sign-up form, which takes a phone number, a password and an SMS code fetched from the
 * server. Tapping get-code checks the phone, requests a code and starts a 60-second countdown that
 * keeps the button disabled; the returned Code is stored for a later comparison with what the user
 * typed. Submit re-checks the phone, the password length and that code, then sends the
 * registration. On success it clears the form and returns LoginActivity to its first page. Three
 * observer fields carry these steps, and onDestroy sends onComplete to each of them.
 */
package com.teldero.hxgtproprietor.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.LoginActivity;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.pojo.Code;

import dmax.dialog.SpotsDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RegisterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RegisterFragment extends LoginBaseFragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	Unbinder unbinder;

	private String mParam1;
	private String mParam2;

	@BindView(R.id.register_phone)
	EditText registerPhone;
	@BindView(R.id.register_pwd)
	EditText registerPwd;
	@BindView(R.id.register_code)
	EditText registerCode;
	@BindView(R.id.register_get_code)
	TextView registerGetCode;

	/**
	 * Holds the code the server sent back. Submit is refused while it is null, and it is cleared
	 * after a successful registration.
	 */
	private Code code;
	private String phone;
	private SpotsDialog loadingDialog;

	public RegisterFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment RegisterFragment.
	 */
	public static RegisterFragment newInstance(String param1, String param2) {
		RegisterFragment fragment = new RegisterFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);

			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	protected void onMessage(Message msg) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_register, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public String getTitle() {
		return "注册";
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick({R.id.register_get_code, R.id.register_submit})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.register_get_code:
				// Each branch reads the field again, so a number edited after the code was
				// requested is the one that gets submitted.
				phone = registerPhone.getText().toString();
				if (!FileUtil.isPhoneNumber(phone)) {
					ToastUtil.showToastRes(getContext(), R.string.register_error_phone);
					return;
				}
				Map<String, Object> phoneParams = new HashMap();
				phoneParams.put("phone", phone);
				ProprietorApi.getInstance().getPhoneCode(phoneParams, codeObserver);
				break;
			case R.id.register_submit:
				phone = registerPhone.getText().toString();
				if (!FileUtil.isPhoneNumber(phone)) {
					ToastUtil.showToastRes(getContext(), R.string.login_error_phone);
					return;
				}
				String pwd = registerPwd.getText().toString();
				// Needs at least 6 characters: "abc123" passes, while "abc12" is rejected with a
				// toast.
				if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
					ToastUtil.showToastRes(getContext(), R.string.login_error_pwd);
					return;
				}
				String regCode = registerCode.getText().toString();
				// The typed code is compared with the stored one before any registration request
				// is made, and it is also sent along in regParams.
				if (code == null || TextUtils.isEmpty(regCode) || !regCode.equals(code.getCode())) {
					ToastUtil.showToastRes(getContext(), R.string.register_error_code);
					return;
				}
				Map<String, Object> regParams = new HashMap();
				regParams.put("phone", phone);
				regParams.put("pwd", pwd);
				regParams.put("code", regCode);
				ProprietorApi.getInstance().authenticateUser(regParams, registerObserver);
				break;
		}
	}

	private Observer<Code> codeObserver = new BaseObserver<Code>() {
		@Override
		public void onStart() {
			// The button stays disabled until the countdown reaches zero, whether or not the code
			// request succeeds.
			registerGetCode.setEnabled(false);
			// Emits 0, 1, 2 and so on, once a second starting at once; the ticks are delivered on
			// the main thread so the TextView can be updated.
			Observable.interval(0, 1, TimeUnit.SECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(countdownObserver);
		}

		@Override
		public void onSuccess(Code data) {
			code = data;
		}

		@Override
		public void onFailure(Throwable e) {
			ToastUtil.showToast(getContext(), e.getMessage());
		}

		@Override
		public void onFinally() {

		}
	};

	/**
	 * Keeps its subscription so it can stop the interval itself, either at zero or when onDestroy
	 * calls onComplete.
	 */
	private Observer<Long> countdownObserver = new Observer<Long>() {
		private Disposable disposable = null;

		@Override
		public void onNext(Long aLong) {
			updateCountdown(aLong);
		}

		@Override
		public void onSubscribe(Disposable d) {
			this.disposable = d;
		}

		public void updateCountdown(Long aLong) {
			// Tick n shows 60 - n, so tick 0 shows "60s" and tick 59 shows "1s". Tick 60 disposes
			// the interval and restores the button's text and enabled state.
			long countdown = 60 - aLong;
			if (countdown > 0) {
				registerGetCode.setText(countdown + "s");
			} else {
				disposable.dispose();
				registerGetCode.setText(R.string.register_code);
				registerGetCode.setEnabled(true);
			}
		}

		@Override
		public void onError(Throwable e) {
			if (disposable != null) {
				disposable.dispose();
			}
		}

		@Override
		public void onComplete() {
			if (disposable != null) {
				disposable.dispose();
			}
		}
	};

	private Observer<Object> registerObserver = new BaseObserver<Object>() {
		@Override
		public void onStart() {
			// A new dialog is created for each registration attempt; both result paths dismiss it.
			loadingDialog = new SpotsDialog(getActivity());
			loadingDialog.show();
		}

		@Override
		public void onSuccess(Object data) {
			// 清空
			phone = null;
			code = null;
			registerPhone.setText("");
			registerPwd.setText("");
			registerCode.setText("");
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			((LoginActivity) getActivity()).showFirstPage();
			ToastUtil.showToastRes(getContext(), R.string.register_success);
		}

		@Override
		public void onFailure(Throwable e) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			ToastUtil.showToast(getContext(), e.getMessage());
		}

		@Override
		public void onFinally() {

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disposes a running countdown, so no later tick writes to the released TextView.
		if (countdownObserver != null) {
			countdownObserver.onComplete();
		}
		codeObserver.onComplete();
		registerObserver.onComplete();
	}
}
