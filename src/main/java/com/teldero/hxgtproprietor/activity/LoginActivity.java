/*
 * Runs the sign-in screen: a pager with login and registration tabs, a flip card holding a
 * password-reset form, and a switch that selects test mode. onCreate binds the views, builds the
 * shared countdown observer and the two pages, and shows a dialog when the screen is started with
 * flag "loginAnother". A password reset takes two taps routed through click. reset_get_code sends
 * the number to ProprietorApi.sendCode; its codeObserver starts a 60-second countdown and stores
 * the returned Code. reset_submit then checks the stored number, the password length and the typed
 * code against that Code before calling savePassword, whose resetObserver clears the form and
 * returns to the login page.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.anim.CardFlipAnimator;
import com.teldero.hxgtproprietor.adapter.LoginAdapter;
import com.teldero.hxgtproprietor.fragment.LoginBaseFragment;
import com.teldero.hxgtproprietor.fragment.LoginFragment;
import com.teldero.hxgtproprietor.fragment.RegisterFragment;
import com.teldero.hxgtproprietor.network.BaseApi;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.pojo.Code;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.PreferenceUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.alralor.dialog.ConfirmDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import dmax.dialog.SpotsDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 登录相关 Activity
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.mSmartTabLayout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.cardViewBack)
    CardView cardViewBack;
    @BindView(R.id.cardViewFront)
    CardView cardViewFront;
    @BindView(R.id.reset_phone)
    EditText resetPhone;
    @BindView(R.id.reset_pwd)
    EditText resetPwd;
    @BindView(R.id.reset_get_code)
    TextView resetGetCode;
    @BindView(R.id.reset_code)
    EditText resetCode;
    @BindView(R.id.card_root)
    FrameLayout cardRoot;
    @BindView(R.id.login_mode)
    ToggleButton loginMode;

    /**
     * Number captured when a code was requested. reset_submit validates and sends this value, not
     * whatever the phone field holds at submit time. It is null before any request and again after
     * a successful reset.
     */
    private String phone;
    /**
     * Code returned by sendCode; the typed code must equal its getCode() for submit to go ahead.
     */
    private Code code;
    /**
     * Pager pages in order: index 0 is login and index 1 is register. showFirstPage relies on this
     * order.
     */
    private List<LoginBaseFragment> fragments;
    private LoginAdapter loginAdapter;
    @SuppressWarnings("rawtypes")
    private Observer countdownObserver;
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Runs after bind, so when test mode is on this setChecked changes the toggle's state and
        // fires checkedChanged(true) once at startup.
        loginMode.setChecked(BaseApi.isTestMode(context));
        Paint paint = loginProtocol.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        paint.setAntiAlias(true);//抗锯齿

        handler = new BaseActivity.ActivityHandler(this);
        countdownObserver = new Observer<Long>() {
            // Latest subscription, replaced on each onSubscribe. Disposing it stops the interval
            // from ticking.
            private Disposable disposable = null;
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }
            @Override
            public void onNext(Long num) {
                updateCountdown(num);
            }
            @Override
            public void onError(Throwable e) {
                if(disposable != null) disposable.dispose();
            }
            @Override
            public void onComplete() {
                if(disposable != null) disposable.dispose();
            }

            // interval emits 0, 1, 2… one per second, and the label shows 60 minus the tick. Tick
            // 0 shows "60s" and tick 59 shows "1s". At tick 60 the subscription is disposed and
            // the button gets its original text back and is enabled again.
            public void updateCountdown(Long num) {
                if(60 - num > 0) {
                    resetGetCode.setText(60 - num + "s");
                } else {
                    disposable.dispose();
                    resetGetCode.setText(R.string.register_code);
                    resetGetCode.setEnabled(true);
                }
            }
        };
        fragments = new ArrayList<>();

        fragments.add(LoginFragment.newInstance("",""));
        fragments.add(RegisterFragment.newInstance("",""));

        loginAdapter = new LoginAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(loginAdapter);
        mSmartTabLayout.setViewPager(mViewPager);

        String flag = getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(flag)) {
            // Only the loginAnother flag raises the dialog. An absent or different flag leads
            // straight to the pager.
            if(flag.equals("loginAnother")){
                new ConfirmDialog.ConfirmBuilder(this).setTitle(R.string.login_another)
                        .setLeftText(R.string.login_retry)
                        .setRightText(R.string.login_exit)
                        .setListener(exitListener)
                        .create()
                        .show();
            }
        }
    }

    /**
     * onConfirm leaves the activity open and onCancel finishes it, so only one of the dialog's two
     * choices leaves the screen.
     */
    private ConfirmDialog.ConfirmListener<Object> exitListener = new ConfirmDialog.ConfirmListener<Object>() {
        @Override
        public void onConfirm(Object o) {

        }

        @Override
        public void onCancel() {
            LoginActivity.this.finish();
        }
    };

    public void showFrontCard() {
        CardFlipAnimator.flipForward(context, cardViewFront, cardViewBack);
    }

    public void showBackCard() {
        CardFlipAnimator.flipBackward(context, cardViewFront, cardViewBack);
    }

    public void showFirstPage() {
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    /**
     * Releases the ProprietorApi and PaymentService instances before recording the mode. On stores
     * "true" under TestMode; off removes the key.
     */
    @OnCheckedChanged(R.id.login_mode)
    public void checkedChanged(boolean isChecked) {
        ProprietorApi.release();
        PaymentService.clearInstance();
        if (isChecked) {
            PreferenceUtil.put(context, "TestMode", "true");
        } else {
            PreferenceUtil.remove(context, "TestMode");
        }
    }

    @OnClick({R.id.reset_get_code, R.id.login_protocol, R.id.login_close, R.id.reset_submit })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.reset_get_code:
                // Stored in the field so reset_submit reuses this exact number.
                phone = resetPhone.getText().toString();
                if(!FileUtil.isPhoneNumber(phone)) {
                    ToastUtil.showToastRes(context, R.string.register_error_phone);
                    return;
                }
                Map<String, Object> param = new HashMap<>();
                param.put("phone", phone);
                // The countdown is started by codeObserver.onStart, not by this click.
                ProprietorApi.getInstance().sendCode(param, codeObserver);
                break;
            case R.id.login_protocol:
                Intent intent = new Intent(context, ShowActivity.class);
                intent.putExtra("WebType", 3);
                startActivity(intent);
                break;
            // Close flips to the back card; the same flip also runs after a successful reset.
            case R.id.login_close:
                showBackCard();
                break;
            case R.id.reset_submit:
                // Checks the number saved at code request time, so submitting without ever
                // requesting a code fails here or at the code check below.
                if(!FileUtil.isPhoneNumber(phone)) {
                    ToastUtil.showToastRes(context, R.string.login_error_phone);
                    return;
                }
                String pwd = resetPwd.getText().toString();
                // The password must be non-empty and at least 6 characters long: "abc12" fails,
                // "abc123" passes.
                if(TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                    ToastUtil.showToastRes(context, R.string.login_error_pwd);
                    return;
                }

                String code = resetCode.getText().toString();
                // Rejects with the same message in three cases: no code received yet, an empty
                // field, or a mismatch with the received code.
                if(this.code == null || TextUtils.isEmpty(code) || !code.equals(this.code.getCode())) {
                    ToastUtil.showToastRes(context, R.string.register_error_code);
                    return;
                }

                Map<String, Object> resetParam = new HashMap<>();
                resetParam.put("phone", phone);
                resetParam.put("pwd", pwd);
                resetParam.put("code", code);
                ProprietorApi.getInstance().savePassword(resetParam, resetObserver);
                break;
        }
    }

    private Observer<Code> codeObserver = new BaseObserver<Code>(){
        @SuppressWarnings("unchecked")
        @Override
        public void onStart() {
            // Runs in onStart, before any result, and disables the button for the whole count; it
            // is re-enabled only when the tick reaches 60.
            resetGetCode.setEnabled(false);
            // Ticks are produced on the io scheduler and delivered on the main thread, because
            // updateCountdown changes a view.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(countdownObserver);
        }

        @Override
        public void onSuccess(Code result) {
            // Kept for the comparison made at reset_submit.
            code = result;
        }

        @Override
        public void onFailure(Throwable e) {
            ToastUtil.showToast(context, e.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };

    private Observer<Object> resetObserver = new BaseObserver<Object>(){
        private SpotsDialog loadingDialog = null;
        @Override
        public void onStart() {
            // A new loading dialog is created per request and dismissed on success or on failure.
            loadingDialog = new SpotsDialog(LoginActivity.this);
            loadingDialog.show();
        }

        @Override
        public void onSuccess(Object result) {
            // Clearing phone and code means another reset needs a fresh code request.
            phone = null;
            code = null;
            resetPhone.setText("");
            resetPwd.setText("");
            resetCode.setText("");
            if(loadingDialog != null) loadingDialog.dismiss();
            // Flips away from the reset form and moves the pager to the login page.
            showBackCard();
            showFirstPage();
            ToastUtil.showToastRes(context, R.string.login_reset_success);
        }

        @Override
        public void onFailure(Throwable e) {
            if(loadingDialog != null) loadingDialog.dismiss();
            ToastUtil.showToast(context, e.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };

    @SuppressWarnings("unchecked")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onComplete disposes the current countdown subscription, so no tick reaches views of the
        // destroyed activity.
        if(countdownObserver != null) {
            countdownObserver.onComplete();
        }
    }
}
