/*
 * Drives face enrollment on top of FaceLivenessActivity. On creation it asks
 * ProprietorApi.getMyFace for the user's stored face photo. If a URL comes back it shows that
 * photo with a retry control; if not, it starts the liveness capture. When a capture finishes with
 * status OK and livenessDone set, the best frame is written to a JPEG file and uploaded with
 * addFace. Both network observers show a WaitDialog in onStart and dismiss it on success or
 * failure. The upload always leaves retryView visible and ends with a success or failure toast.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.pojo.FaceImage;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.alralor.baiduface.FaceLivenessActivity;
import com.alralor.baiduface.util.FaceResultHelper;
import com.alralor.dialog.WaitDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.reactivex.Observer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 人脸识别对接百度接口
 */
public class FaceActivity extends FaceLivenessActivity {

    /**
     * Application context, used for the file directory and the result toasts.
     */
    private Context appContext;
    private User user;

    /**
     * Only a completed load acts, putting the bitmap into roundView; a failed or cancelled load
     * leaves the view unchanged.
     */
    public ImageLoadingListener imageListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            //网络图片加载完成之后自动设置到显示头像的对象中
            roundView.setBitmap(loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };
    private Observer<FaceImage> faceImageObserver = new BaseObserver<FaceImage>() {
        // Created on the first onStart and reused for later requests through this same observer.
        private WaitDialog waitDialog;

        @Override
        public void onStart() {
            if (waitDialog == null) {
                waitDialog = new WaitDialog(FaceActivity.this);
            }
            waitDialog.show();
        }

        @Override
        public void onSuccess(FaceImage t) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            //获取到图片地址
            if (!TextUtils.isEmpty(t.getFace_photo())) {
                //加载图片
                ImageLoader.getInstance().loadImage(t.getFace_photo(), imageListener);
                //显示重新录入
                retryView.setVisibility(View.VISIBLE);
            } else {
                //启动录入界面
                checkPermissionAndStart();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            //请求错误提示
            ToastUtil.showToast(FaceActivity.this, t.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };


    private Observer<Boolean> faceResultObserver = new BaseObserver<Boolean>() {
        private WaitDialog waitDialog;

        @Override
        public void onStart() {
            if (waitDialog == null) {
                waitDialog = new WaitDialog(FaceActivity.this);
            }
            waitDialog.show();
        }

        @Override
        public void onSuccess(Boolean t) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            //显示重新录入
            retryView.setVisibility(View.VISIBLE);
            // The Boolean value is not read; reaching onSuccess alone selects successToast.
            FaceResultHelper.showResult(appContext, successToast);
        }

        @Override
        public void onFailure(Throwable t) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            // retryView is shown on failure too, so the user can start another capture.
            retryView.setVisibility(View.VISIBLE);
            FaceResultHelper.showResult(appContext, failToast);
        }

        @Override
        public void onFinally() {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        user = UserStore.getUser(this);
        //加载业主人脸
        loadFaceImage(user);
    }


    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        // The superclass handling runs first; the save below then reads its livenessDone and
        // bestImage fields.
        super.onLivenessCompletion(status, message, base64ImageMap);

        // Any other status, or a null bestImage, leads to no file and no upload.
        if (status == FaceStatusEnum.OK && livenessDone) {
            if (bestImage != null) {
                try {
                    //拍摄成功,图片保存并上传
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File picFile = new File(FileUtil.getDirPath(appContext, "data"), fileName);
                    if (!picFile.getParentFile().exists()) {
                        // mkdirs creates every missing parent; its result is not checked, so a
                        // failure shows up as an IOException when the stream opens.
                        picFile.getParentFile().mkdirs();
                    }
                    FileOutputStream out = new FileOutputStream(picFile);
                    // Quality 100 keeps the most detail in the JPEG.
                    bestImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    //上传图片
                    uploadFace(user, picFile);
                } catch (IOException e) {
                    // An IOException while writing skips the upload and is only printed, so no
                    // request, dialog or toast follows.
                    e.printStackTrace();
                }
            }

        }

    }


    /**
     * 加载业主的人脸图片url
     */
    private void loadFaceImage(User user) {
        //获取数据
        Map<String, Object> param = new HashMap<>();
        param.put("userid", user.getUserid());
        param.put("houseid", user.getHouseid());
        // faceImageObserver decides between showing the stored photo and starting capture.
        ProprietorApi.getInstance().getMyFace(param, faceImageObserver);
    }

    /**
     * 上传图片
     * @param picFile 图片文件
     */
    private void uploadFace(User user, File picFile) {
        Map<String, Object> param = new HashMap<>();
        param.put("userid", user.getUserid());
        param.put("houseid", user.getHouseid());
        param.put("token", "");
        Map<String, File> fileMap = new HashMap<>();
        // The picture is sent under the part name "filename", alongside the userid and houseid
        // fields.
        fileMap.put("filename", picFile);
        ProprietorApi.getInstance().addFace(param, fileMap, faceResultObserver);
    }

}
