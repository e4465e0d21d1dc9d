/*
 * Shows the property office contact screen. On creation it asks ProprietorApi for the contact
 * record keyed by the stored user's icid, then fills the phone and address views from the result.
 * The call button reads the phone number back out of its TextView, so the number dialled is
 * whatever the last response put there. Dialling requires READ_PHONE_STATE; when it is missing the
 * permission is requested, and the callback retries the same dial.
 */
package com.teldero.hxgtproprietor.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.permission.PermissionUtil;
import com.teldero.hxgtproprietor.pojo.Contact;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系我们界面
 */

public class ContactActivity extends BaseActivity {
    @BindView(R.id.contact_time)
    TextView contactTime;
    @BindView(R.id.contact_phone)
    TextView contactPhone;
    @BindView(R.id.contact_address)
    TextView contactAddress;
    /**
     * Errors only show a toast with the throwable's message, and the views keep their layout text;
     * contactTime is not written by this observer.
     */
    private Observer<Contact> contactObserver = new ResponseObserver<Contact>() {
        @Override
        public void handleResult(Contact contact) {
            contactPhone.setText(contact.getTel());
            contactAddress.setText(contact.getPdaddress());
        }

        @Override
        public void handleError(Throwable t) {
            ToastUtil.showToast(ContactActivity.this.context, t.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        User user = UserStore.getUser(this.context);
        Map<String, Object> param = new HashMap<>();
        param.put("icid", user.getIcid());
        // ButterKnife.bind must run before this call, because contactObserver writes into the
        // bound views.
        ProprietorApi.getInstance().getContact(param, contactObserver);
    }

    @OnClick({R.id.back, R.id.contact_call})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.contact_call:
                // With the permission held, the dial happens at once; otherwise it is deferred to
                // onRequestPermissionsResult.
                if (PermissionUtil.checkPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                    callPhone(contactPhone.getText().toString());
                } else {
                    PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE});
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //判断响应权限请求并拨打电话
        if (PermissionUtil.isAllGranted(permissions, grantResults)) {
            callPhone(contactPhone.getText().toString());
        } else {
            ToastUtil.showToastRes(this.context, R.string.contact_permission);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 拨打电话
     *
     * @param phone 电话号码
     */
    private void callPhone(String phone) {
        // The phone view may still be empty if the contact request has not answered or returned no
        // tel; in that case a toast replaces the dial.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastRes(ContactActivity.this.context, R.string.contact_phone_null);
        } else {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // presses call; for example "12345" becomes the URI tel:12345.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
