/*
 * Lets the user view and replace their avatar. onCreate reads the stored User and shows its
 * current icon URL. The head_select button opens a dialog, and both its camera and album choices
 * start a cropping picker with request code 2000. The returned path is shown at once and uploaded
 * with the user id; on success the server's icon URL is written into the same User object and
 * saved. Leaving through the back button or system back finishes, and sets RESULT_OK only if the
 * icon now differs from the one read at startup.
 */
package com.teldero.hxgtproprietor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.pojo.Head;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.alralor.dialog.MediaDialog;
import com.alralor.dialog.WaitDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observer;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class HeadActivity extends BaseActivity {
  private User user;
  /**
   * Icon URL as it was when the screen opened. finishWithResult compares the user's current icon
   * against it to detect a change.
   */
  private String icon;

  @BindView(R.id.head_image)
  ImageView headImage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_head);
    ButterKnife.bind(this);

    user = UserStore.getUser(context);
    icon = user.getIcon();
    // A null or empty URL leaves the layout's default image in place.
    if (!TextUtils.isEmpty(icon)) {
      ImageLoader.getInstance().displayImage(icon, headImage);
    }
  }

  @Override
  protected void handleMessage(Message msg) {

  }

  @OnClick({R.id.back, R.id.head_select})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.back:
        finishWithResult(user);
        break;
      case R.id.head_select:
        new MediaDialog(this, photoSourceListener).show();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    finishWithResult(user);
  }

  private MediaDialog.MediaListener photoSourceListener = new MediaDialog.MediaListener() {
    @Override
    public void onCamera() {
      Intent intent = new Intent(context, CameraActivity.class);
      // Both sources request cropping and share request code 2000, so onActivityResult treats them
      // alike.
      intent.putExtra("crop", true);
      startActivityForResult(intent, 2000);
    }

    @Override
    public void onAlbum() {
      Intent intent = new Intent(context, AlbumActivity.class);
      intent.putExtra("crop", true);
      startActivityForResult(intent, 2000);
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 2000:
          // The path extra is URL-decoded before it is used both as a displayed URI and as the
          // file to upload.
          String path = URLDecoder.decode(data.getExtras().getString("path"));
          headImage.setImageURI(Uri.parse(path));
          uploadIcon(user, path);
          break;
      }
      // super is reached only for RESULT_OK results; other result codes are not passed on.
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void finishWithResult(User user) {
    String cur = user.getIcon();
    // Example: the screen opens with icon A and the upload succeeds with B, so cur is B and OK is
    // set. If the upload failed or never ran, cur still equals A and no result is set.
    if (!TextUtils.isEmpty(cur) && !cur.equals(icon)) {
      setResult(Activity.RESULT_OK);
    }
    finish();
  }

  private void uploadIcon(User user, String path) {
    Map<String, Object> fields = new HashMap<>();
    fields.put("userid", user.getUserid());
    fields.put("filetype", "icon");
    Map<String, File> files = new HashMap<>();
    files.put("filename", new File(path));
    ProprietorApi.getInstance().saveIcon(fields, files, uploadObserver);
  }

  private Observer<Head> uploadObserver = new BaseObserver<Head>() {
    // Created in onStart and dismissed in onSuccess or onFailure. The null checks skip dismissal
    // if onStart never created it.
    private WaitDialog dialog;

    @Override
    public void onSuccess(Head head) {
      if (dialog != null) dialog.dismiss();
      // This updates the same user instance that finishWithResult later reads, which is how a
      // change becomes visible there.
      user.setIcon(head.getIcon());
      UserStore.saveUser(context, user);
    }

    @Override
    public void onFailure(Throwable e) {
      if (dialog != null) dialog.dismiss();
      ToastUtil.showToast(context, e.getMessage());
    }

    @Override
    public void onStart() {
      dialog = new WaitDialog(HeadActivity.this);
      dialog.show();
    }

    @Override
    public void onFinally() {

    }
  };
}
