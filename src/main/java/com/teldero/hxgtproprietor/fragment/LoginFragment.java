/*
 * Phone-and-password login screen. Submit validates the input and calls ProprietorApi.login, whose
 * success consumer saves the user and house, resets the API and payment singletons, then logs into
 * DoorKeySender, logging out first if a session exists. The IM callbacks post 1000 or 1001 through
 * handler. onMessage then dismisses the loading dialog and either opens MainActivity or shows a
 * failure toast. loginObserver shows the loading dialog on start and dismisses it on failure.
 */
package com.teldero.hxgtproprietor.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.videocall.core.DoorKeySender;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.LoginActivity;
import com.teldero.hxgtproprietor.activity.MainActivity;
import com.teldero.hxgtproprietor.db.HouseHelper;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.House;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.pojo.UserBean;
import com.hyphenate.EMCallBack;

import dmax.dialog.SpotsDialog;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends LoginBaseFragment {

    private String firstParam;
    private String secondParam;

    Unbinder unbinder;
    @BindView(R.id.login_forget_pwd)
    TextView loginForgetPwd;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_pwd)
    EditText loginPwd;

    /**
     * Created by loginObserver.onStart and dismissed by onFailure or onMessage, so it stays up
     * across the whole REST plus IM login sequence.
     */
    private SpotsDialog loadingDialog;
    /**
     * Kept from the REST response so imLoginCallback can reuse its cloud credentials after the
     * previous IM session has been logged out.
     */
    private UserBean userBean;

    /**
     * Stores both values under the keys param1 and param2, which onCreate reads back.
     */
    public static LoginFragment newInstance(String param1, String param2) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is constructed without newInstance.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    protected void onMessage(Message msg) {
        // Codes come from the IM callbacks: 1000 after a successful IM login, 1001 after an IM
        // logout or login error.
        switch (msg.what) {
            case 1000:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Finishing the host activity removes the login screen from the back stack once
                // MainActivity starts.
                startActivity(new Intent(context, MainActivity.class));
                activity.finish();
                break;
            case 1001:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showToastRes(context, R.string.login_hx_fail);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Binding must happen before loginForgetPwd is read below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        Paint paint = loginForgetPwd.getPaint();
        // setFlags replaces all paint flags, so anti-aliasing has to be switched back on in the
        // next line.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be assigned before a login can finish, because the IM callbacks post their result
        // codes through this handler.
        handler = new WeakHandler(this);
    }

    @Override
    public String getTitle() {

        return "登录";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        loginObserver.onComplete();
    }

    @OnClick({R.id.login_forget_pwd, R.id.login_submit})
    public void click(View v) {
        // Submit needs a number accepted by FileUtil.isPhoneNumber and a password of at least six
        // characters. For example, a five-character password shows login_error_pwd and sends no
        // request.
        switch (v.getId()) {
            case R.id.login_forget_pwd:
                ((LoginActivity)getActivity()).showFrontCard();
                break;
            case R.id.login_submit:
                String phone = loginPhone.getText().toString();
                if (FileUtil.isPhoneNumber(phone)) {
                    String pwd = loginPwd.getText().toString();
                    if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
                        // The consumer handles the parsed UserBean, while loginObserver drives the
                        // loading dialog and the error toast.
                        Map<String, Object> map = new HashMap<>();
                        map.put("phone", phone);
                        map.put("pwd", pwd);
                        ProprietorApi.getInstance().login(map, loginSuccessConsumer, loginObserver);
                    } else {
                        ToastUtil.showToastRes(getContext(), R.string.login_error_pwd);
                    }
                } else {
                    ToastUtil.showToastRes(getContext(), R.string.login_error_phone);
                }
                break;
        }
    }

    /**
     * Runs on a successful login response and stores the session before the IM login begins.
     */
    private Consumer<UserBean> loginSuccessConsumer = new Consumer<UserBean>() {
        @Override
        public void accept(UserBean userBean) throws Exception {
            onLoginSuccess(userBean);
        }

        private void onLoginSuccess(UserBean userBean) {
            LoginFragment.this.userBean = userBean;
            // The community is set on the helper before getHouse is read; when getHouse returns
            // null, the user is saved without house info.
            HouseHelper houseHelper = new HouseHelper(getContext());
            houseHelper.setCommunity(userBean.getCommunity());

            User user = new User(userBean);
            House house = houseHelper.getHouse();
            if(house != null) {
                user.setHouseInfo(house);
            }

            user.setPlatappkey(userBean.getPlatappkey());
            user.setPlattoken(userBean.getPlattoken());
            UserStore.saveUser(LoginFragment.this.getContext(), user);
            // Runs only after saveUser, so anything these singletons rebuild later sees the newly
            // stored user.
            ProprietorApi.release();
            PaymentService.clearInstance();

            // 已登录则先退出，再重新登录
            if (DoorKeySender.isLoggedIn()) {
                // Logging out first lets imLoginCallback start the new IM login only after the old
                // session has ended.
                DoorKeySender.logout(imLoginCallback);
            } else {
                DoorKeySender.login(userBean.getCloudmobile(), userBean.getCloudmobilepwd(), imLoginResultCallback);
            }
        }
    };

    /**
     * onSuccess and onFinally are empty because the success path continues in loginSuccessConsumer
     * and onMessage dismisses the dialog later.
     */
    private Observer<UserBean> loginObserver = new BaseObserver<UserBean>() {
        @Override
        public void onStart() {
            loadingDialog = new SpotsDialog(getActivity());
            loadingDialog.show();
        }

        @Override
        public void onSuccess(UserBean userBean) {
        }

        @Override
        public void onFailure(Throwable e) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            // The throwable's message text is shown directly as the failure toast.
            ToastUtil.showToast(getContext(), e.getMessage());
        }

        @Override
        public void onFinally() {
        }
    };

    /**
     * Final step of the login chain; on error the saved user is cleared so a failed IM login does
     * not leave a stored session behind.
     */
    private EMCallBack imLoginResultCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            handler.sendEmptyMessage(1000);
        }

        @Override
        public void onError(int i, String s) {
            UserStore.clearUser(getContext());
            handler.sendEmptyMessage(1001);
            Log.e("LoginFragment", "hx error = " + s);
        }

        @Override
        public void onProgress(int i, String s) {
        }
    };

    /**
     * Used only when an IM session already existed; on success it chains into the new login with
     * the credentials kept in userBean.
     */
    private EMCallBack imLoginCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            DoorKeySender.login(userBean.getCloudmobile(), userBean.getCloudmobilepwd(), imLoginResultCallback);
        }

        @Override
        public void onError(int i, String s) {
            // A failed logout also clears the stored user and reports the same 1001 failure as a
            // failed login.
            UserStore.clearUser(LoginFragment.this.getContext());
            handler.sendEmptyMessage(1001);
            Log.e("LoginFragment", "hx error = " + s);
        }

        @Override
        public void onProgress(int i, String s) {
        }
    };
}
