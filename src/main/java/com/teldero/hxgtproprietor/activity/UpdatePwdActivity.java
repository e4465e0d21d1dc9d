/*
 * Lets the user change the login password. The submit click checks the three fields in order,
 * stopping with a toast at the first failure, then sends the phone number and the old and new
 * passwords to ProprietorApi. One shared observer shows a wait dialog while the request runs,
 * closes the screen on success, and leaves it open with an error toast on failure.
 */
package com.teldero.hxgtproprietor.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.alralor.dialog.WaitDialog;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.update_old_pwd)
    EditText updateOldPwd;
    @BindView(R.id.update_new_pwd)
    EditText updateNewPwd;
    @BindView(R.id.update_confirm_pwd)
    EditText updateConfirmPwd;

    /**
     * Read in onCreate; only its phone number is sent with the request.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ButterKnife.bind(this);
        user = UserStore.getUser(context);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back, R.id.update_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.update_submit:
                String oldPwd = updateOldPwd.getText().toString();
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.showToastRes(context, R.string.update_old_null);
                    return;
                }
                String newPwd = updateNewPwd.getText().toString();
                // The new password must be 6 to 30 characters inclusive: "abc12" (5) fails,
                // "abc123" (6) passes. Empty and out-of-range input share one toast.
                if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6 || newPwd.length() > 30) {
                    ToastUtil.showToastRes(context, R.string.update_new_null);
                    return;
                }
                String confirmPwd = updateConfirmPwd.getText().toString();
                if (TextUtils.isEmpty(confirmPwd)) {
                    ToastUtil.showToastRes(context, R.string.update_confirm_null);
                    return;
                }
                // Exact, case-sensitive comparison; confirm gets no length check, because matching
                // a valid new password already implies one.
                if (!newPwd.equals(confirmPwd)) {
                    ToastUtil.showToastRes(context, R.string.update_pwd_error);
                    return;
                }
                requestPasswordUpdate(user, oldPwd, newPwd);
                break;
        }
    }

    private void requestPasswordUpdate(User user, String oldPwd, String newPwd) {
        Map<String,Object> param = new HashMap<>();
        // The server keys are "phone", "oldpwd" and "pwd"; passwords go as typed, untrimmed.
        param.put("phone",user.getPhone());
        param.put("oldpwd",oldPwd);
        param.put("pwd",newPwd);
        ProprietorApi.getInstance()
                .updatePassword(param, resultObserver);

    }

    /**
     * Set when the activity is constructed, so it exists before any submit click even though it is
     * declared below its user. The same instance serves every request, and each onStart replaces
     * waitDialog.
     */
    private Observer<Boolean> resultObserver = new BaseObserver<Boolean>() {
        private WaitDialog waitDialog;

        @Override
        public void onStart() {
            waitDialog = new WaitDialog(UpdatePwdActivity.this);
            waitDialog.show();
        }

        @Override
        public void onSuccess(Boolean success) {
            // The null check covers a result arriving before onStart created a dialog.
            if(waitDialog != null) {
                waitDialog.dismiss();
            }
            ToastUtil.showToastRes(context, R.string.update_success);
            finish();
        }

        @Override
        public void onFailure(Throwable e) {
            if(waitDialog != null) {
                waitDialog.dismiss();
            }
            ToastUtil.showToastRes(context, R.string.update_fail);
        }

        @Override
        public void onFinally() {

        }
    };

}
