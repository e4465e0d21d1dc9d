/*
 * Screen whose buttons send encrypted control messages through DoorKeySender. ButterKnife routes
 * each button to click. The set and cancel open-always buttons call sendContent, which builds a
 * timestamped MessageContent, turns it into JSON with Gson, encrypts it with
 * CryptoUtil.encryptDesEcb under a fixed key and sends it to a fixed device identifier. The two
 * face buttons are bound but do nothing, and handleMessage ignores every message.
 */
package com.teldero.hxgtproprietor.other;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videocall.core.DoorKeySender;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.BaseActivity;
import com.teldero.hxgtproprietor.pojo.MessageContent;
import com.teldero.hxgtproprietor.utils.CryptoUtil;
import com.teldero.hxgtproprietor.utils.GsonUtil;

/**
 * 性质：其他杂项Activity
 */
public class OtherActivity extends BaseActivity {
    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        // Must come after setContentView, since the binding looks the four buttons up in the
        // inflated layout and throws if one is absent.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.other_set_open_always, R.id.other_cancel_open_always, R.id.other_face_no, R.id.other_create_face_library})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.other_create_face_library:

                break;
            case R.id.other_face_no:

                break;
            case R.id.other_set_open_always:
                // Set and cancel differ only in the type code, 17 or 18, sent to the same device
                // identifier.
                sendContent("13000000004", 17);
                break;
            case R.id.other_cancel_open_always:
                sendContent("13000000004", 18);
                break;
        }

    }

    private void sendContent(String device, int type) {
        MessageContent content = new MessageContent();
        content.setType(type);
        content.setTimestamp(System.currentTimeMillis());

        // The JSON is built first and the encrypted string, not the object, is what DoorKeySender
        // receives.
        String encryptContent = CryptoUtil.encryptDesEcb(GsonUtil.gson.toJson(content), "xXO00o1=");

        DoorKeySender.sendMessage(device, encryptContent);
    }
}
