/*
 * Gets a temporary password for the user's house through getTempPassword and shows each character
 * in its own styled TextView, with an end time two hours from now. Until the reply arrives, the
 * screen shows eight zeros and the send button shows a wait message. Once the password is set,
 * send opens a ShareDialog. The SMS choice needs SEND_SMS and the onWxClick choice needs
 * READ_PHONE_STATE, and each asks for its permission if it is missing. onRequestPermissionsResult
 * then finishes the same action when the permission is granted.
 */
package com.teldero.hxgtproprietor.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.dialog.ShareDialog;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.permission.PermissionUtil;
import com.teldero.hxgtproprietor.utils.DateUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.PwdOpen;
import com.teldero.hxgtproprietor.pojo.User;
import com.alralor.share.ShareUtil;

import io.reactivex.Observer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PwdOpenActivity extends BaseActivity {

  /**
   * Null until requestPwdOpen answers; onCreate renders eight placeholder zeros meanwhile, and the
   * send button shares nothing before handleResult sets the server's password.
   */
  private String password = null;
  /**
   * Read once in onCreate and used only to fill the request parameters.
   */
  private User user;

  @BindView(R.id.pwd_num_container)
  LinearLayout pwdNumContainer;
  @BindView(R.id.pwd_end_time)
  TextView pwdEndTime;

  private ShareDialog.ShareListener shareListener = new ShareDialog.ShareListener() {
    @Override
    public void onSmsClick() {
      // If the permission is already granted the SMS composer opens at once; otherwise the request
      // uses code 1000, which onRequestPermissionsResult maps back to sendSms.
      if (PermissionUtil.checkPermissions(context, Manifest.permission.SEND_SMS)) {
        sendSms(password);
      } else {
        PermissionUtil.requestPermissionsWithCode(activity, 1000, new String[]{Manifest.permission.SEND_SMS});
      }
    }

    @Override
    public void onWxClick() {
      if (PermissionUtil.checkPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
        ShareUtil.shareText(buildSmsContent(password));
      } else {
        // Code 2000 routes the grant result back to the same shareText call in
        // onRequestPermissionsResult.
        PermissionUtil.requestPermissionsWithCode(activity, 2000, new String[]{Manifest.permission.READ_PHONE_STATE});
      }
    }
  };

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // The cases must match the codes used in shareListener; any other code only reaches super.
    switch (requestCode) {
      case 1000:
        // If the user denies the permission, a toast explains it and nothing is sent; the user has
        // to tap send again to retry.
        if (PermissionUtil.isAllGranted(permissions, grantResults)) {
          sendSms(password);
        } else {
          //权限被拒，提示用户权限获取
          ToastUtil.showToastRes(context, R.string.pwd_permission);
        }
        break;
      case 2000:
        if (PermissionUtil.isAllGranted(permissions, grantResults)) {
          ShareUtil.shareText(buildSmsContent(password));
        } else {
          ToastUtil.showToastRes(context, R.string.pwd_phone_permission);
        }
        break;
      default:
        break;
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  private Observer<PwdOpen> pwdObserver = new ResponseObserver<PwdOpen>() {
    @Override
    public void handleResult(PwdOpen o) {
      // Setting the field is what unblocks the send button, and the same value is then drawn digit
      // by digit.
      password = o.getOpenpwd();
      showPassword(password);
    }

    @Override
    public void handleError(Throwable e) {
      ToastUtil.showToast(context, e.getMessage());
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pwd_open);
    ButterKnife.bind(this);
    user = UserStore.getUser(context);
    Calendar calendar = Calendar.getInstance();
    // The end time is worked out on the device, not taken from the server; Calendar.add carries
    // into the date, so 23:15:00 becomes 01:15:00 on the next day.
    calendar.add(Calendar.HOUR_OF_DAY, 2);
    String time = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    String endTime = String.format(getResources().getString(R.string.pwd_end_time), time);
    pwdEndTime.setText(endTime);
    // The placeholder fills the digit row while the request is pending; showPassword clears the
    // row again when the real value arrives.
    showPassword("00000000");
    requestPwdOpen(user);
    ShareUtil.init(this);
  }

  @Override
  protected void handleMessage(Message msg) {

  }

  @OnClick({R.id.back, R.id.pwd_send})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.pwd_send:
        // password is null until handleResult runs, so this stops a share of a missing value
        // before the dialog opens.
        if (password == null) {
          ToastUtil.showToastRes(context, R.string.dialog_wait);
          break;
        }
        ShareDialog dialog = new ShareDialog(this);
        dialog.setShareListener(shareListener);
        dialog.show();
        break;
      default:
        break;
    }
  }


  /**
   * The pwd_content resource is expected to have one format slot for the password.
   */
  private String buildSmsContent(String password) {
    return String.format(getResources().getString(R.string.pwd_content), password);
  }

  private void sendSms(String password) {
    // An "smsto:" URI with no number opens the messaging app with only the body filled in, and the
    // user picks the recipient.
    Uri uri = Uri.parse("smsto:");
    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
    intent.putExtra("sms_body", buildSmsContent(password));
    startActivity(intent);
  }

  private void requestPwdOpen(User user) {
    Map<String, Object> params = new HashMap<>();
    params.put("userid", user.getUserid());
    params.put("icid", user.getIcid());
    params.put("houseid", user.getHouseid());
    ProprietorApi.getInstance().getTempPassword(params, pwdObserver);
  }

  private void showPassword(String password) {
    // The row is cleared first so that replacing the placeholder does not leave the old views in
    // place.
    pwdNumContainer.removeAllViews();

    // Each character gets one view, so "12345678" gives eight boxes and an empty string leaves the
    // row empty.
    for (char c : password.toCharArray()) {
      TextView textView = createDigitView();
      textView.setText(String.valueOf(c));
      pwdNumContainer.addView(textView);
    }
  }

  /**
   * Every digit box is 24sp, bold, centred and drawn over the pwd_num_bg background; the width
   * comes from the container.
   */
  private TextView createDigitView() {
    TextView textView = new TextView(context);
    textView.setGravity(Gravity.CENTER);
    textView.setTextColor(getResources().getColor(R.color.c2bbbfe));
    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    textView.setBackgroundResource(R.mipmap.pwd_num_bg);
    return textView;
  }

}
