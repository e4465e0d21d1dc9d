/*
 * Shows the signed-in user's avatar, name and phone, read from UserStore, and opens HeadActivity
 * or UpdatePwdActivity from their rows. The avatar URL seen at creation is kept in icon. When
 * HeadActivity returns OK, the user is reloaded and the new image is shown. On leaving, by the
 * back button or the back view, returnResult compares the current avatar with that first one, so
 * the caller learns whether it changed.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PersonActivity extends BaseActivity {

    @BindView(R.id.person_head)
    RoundedImageView personHead;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.person_phone)
    TextView personPhone;

    private User user;
    /**
     * Avatar URL at creation time; the baseline that returnResult compares against, never updated
     * afterwards.
     */
    private String icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);

        user = UserStore.getUser(context);
        // An empty name falls back to a hint string rather than leaving the label blank.
        if (TextUtils.isEmpty(user.getUsername())) {
            personName.setText(R.string.mine_name_hint);
        } else {
            personName.setText(user.getUsername());
        }
        personPhone.setText(user.getPhone());

        icon = user.getIcon();
        loadHeadImage(icon);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back, R.id.person_head_container, R.id.person_update_pwd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                returnResult(user);
                break;
            case R.id.person_head_container:
                // 2000 is the request code that onActivityResult matches before reloading the
                // avatar.
                startActivityForResult(new Intent(context, HeadActivity.class), 2000);
                break;
            case R.id.person_update_pwd:
                startActivity(new Intent(context, UpdatePwdActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through returnResult instead of the default handling so the result code is set
        // before finish.
        returnResult(user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    // The returned Intent is not read; the stored user is fetched again so user
                    // carries whatever icon it now holds, which returnResult later compares.
                    user = UserStore.getUser(context);
                    loadHeadImage(user.getIcon());
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadHeadImage(String url) {
        // An empty or null URL leaves the current image in place.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, personHead);
        }
    }

    // Reports RESULT_OK to the caller only when the avatar has changed.
    private void returnResult(User user) {
        String newIcon = user.getIcon();
        // For example, if icon was a and the reloaded user has b, OK is set; if the new icon is
        // empty or still a, no result is set and the caller sees the default canceled code.
        if (!TextUtils.isEmpty(newIcon) && !newIcon.equals(icon)) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
