/*
 * Form for creating an authorization. The user picks a friend or temporary type, then enters a
 * name and phone number or picks them from PhoneBookActivity. The input is checked and sent to
 * ProprietorApi.addAuth. On success the screen finishes with RESULT_OK, which AuthorizeActivity
 * takes as its cue to reload. The chosen type lives in authorizeType, and the disabled state of
 * the two images shows which one is selected.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.constants.AuthorizeType;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.PhoneBook;
import com.teldero.hxgtproprietor.pojo.User;

import dmax.dialog.SpotsDialog;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

public class AuthorizeCreateActivity extends BaseActivity {

    @BindView(R.id.authorize_friend)
    ImageView authorizeFriend;

    @BindView(R.id.authorize_temp)
    ImageView authorizeTemp;

    @BindView(R.id.authorize_phone)
    EditText authorizePhone;

    @BindView(R.id.authorize_name)
    EditText authorizeName;

    /**
     * Set to FRIEND in onCreate; its getValue() goes to the server as "authcategory".
     */
    private AuthorizeType authorizeType;
    private User user = null;
    private SpotsDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_create);
        ButterKnife.bind(this);
        user = UserStore.getUser(this.context);
        authorizeType = AuthorizeType.FRIEND;
        // A disabled image marks the selected type; each container tap disables its own image and
        // enables the other.
        authorizeFriend.setEnabled(false);
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @OnClick({R.id.back, R.id.authorize_phone_icon, R.id.authorize_friend_container, R.id.authorize_temp_container, R.id.authorize_create})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.authorize_friend_container:
                authorizeType = AuthorizeType.FRIEND;
                authorizeFriend.setEnabled(false);
                authorizeTemp.setEnabled(true);
                break;
            case R.id.authorize_temp_container:
                authorizeType = AuthorizeType.TEMP;
                authorizeTemp.setEnabled(false);
                authorizeFriend.setEnabled(true);
                break;
            case R.id.authorize_phone_icon:
                Intent intent = new Intent(context, PhoneBookActivity.class);
                // Request code 2000 is matched in onActivityResult to fill the name and phone
                // fields from the picked contact.
                startActivityForResult(intent, 2000);
                break;
            case R.id.authorize_create:
                // The name is checked before the phone. The first failure shows its message and
                // returns, so no request is sent.
                String name = this.authorizeName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToastRes(this.context, R.string.authorize_name);
                    return;
                }
                String phone = this.authorizePhone.getText().toString();
                if (!FileUtil.isPhoneNumber(phone)) {
                    ToastUtil.showToastRes(this.context, R.string.authorize_phone);
                    return;
                }
                // PhoneBook here only carries the entered name and number into createAuthorize.
                PhoneBook pb = new PhoneBook();
                pb.setName(name);
                pb.setNumber(phone);
                createAuthorize(this.user, pb, this.authorizeType.getValue());
                break;
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2000:
                // A picked contact whose number fails isPhoneNumber leaves both fields unchanged
                // and returns before super is called.
                PhoneBook pb = intent.getParcelableExtra("phoneBook");
                if (!FileUtil.isPhoneNumber(pb.getNumber())) {
                    ToastUtil.showToastRes(this.context, R.string.authorize_phone_invalid);
                    return;
                }
                this.authorizeName.setText(pb.getName());
                this.authorizePhone.setText(pb.getNumber());
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Sends user and house ids, the contact, and the numeric type; the reply body is not used.
     */
    private void createAuthorize(User user, PhoneBook pb, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());
        params.put("houseid", user.getHouseid());
        params.put("name", pb.getName());
        params.put("phone", pb.getNumber());
        params.put("authcategory", type);
        ProprietorApi.getInstance().addAuth(params, createObserver);
    }

    /**
     * On success it shows a message, sets RESULT_OK and finishes, so the list screen reloads. On
     * failure the spinner closes and the message shows, while the form stays filled for a retry.
     */
    private Observer<Object> createObserver = new BaseObserver<Object>() {

        @Override
        public void onStart() {
            dialog = new SpotsDialog(AuthorizeCreateActivity.this);
            dialog.show();
        }

        @Override
        public void onSuccess(Object data) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showToastRes(context, R.string.authorize_success);
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(Throwable e) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showToast(context, e.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };
}
