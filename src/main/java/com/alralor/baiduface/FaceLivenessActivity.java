/*
 * Runs a camera-driven face liveness check. A front camera, or camera 0, previews into a
 * SurfaceView sized to three quarters of the screen, each preview frame goes to the SDK's liveness
 * strategy, and the strategy's status callbacks drive the round progress view, the retry text and
 * the toasts. startPreview must run before frames arrive, because onPreviewFrame builds the
 * strategy from the degree and rect that startPreview stores. livenessDone gates both frame
 * processing and status handling. releaseCamera drops the camera, the holder callback and the
 * strategy together, so every restart builds a new strategy on its first frame.
 */
package com.alralor.baiduface;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.aip.face.stat.Ast;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.CameraPreviewUtils;
import com.alralor.baiduface.util.CameraHelper;
import com.alralor.baiduface.util.FaceResultHelper;
import com.alralor.baiduface.util.PermissionHelper;
import com.alralor.baiduface.widget.FaceDetectRoundView;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity
        implements Camera.ErrorCallback,
        Camera.PreviewCallback,
        SurfaceHolder.Callback,
        ILivenessStrategyCallback {
    public static final String TAG = FaceLivenessActivity.class.getSimpleName();
    private Rect previewRect = new Rect();
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected int surfaceWidth = 0;
    protected int surfaceHeight = 0;
    protected boolean surfaceReady = false; //surface是否初始化好
    protected boolean livenessDone = false; //人脸信息完成情况
    /**
     * Progress step that roundView shows. Each Liveness_OK or Liveness_Completion raises it by
     * one, failures reset it, and updateFaceStatus holds the rules.
     */
    private int stepCount = 0; //流程进行的进度

    //重试：清除图像，重新打开相机开始检测
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clearing the bitmap removes the last best image. releaseCamera also nulls the
            // strategy, so the next frame builds a fresh one.
            roundView.setBitmap(null);
            releaseCamera();
            checkPermissionAndStart();
            // Lets onPreviewFrame and onLivenessCompletion act again; while the flag is true, both
            // return without work.
            livenessDone = false;
            retryView.setVisibility(View.GONE);
        }
    };

    //用一个fl来装整个SurfaceView
    protected FrameLayout previewLayout; //预览的布局
    protected SurfaceView surfaceView; //预览类
    protected SurfaceHolder surfaceHolder; //管理SurfaceView，它包装surface并处理surface的大小和格式调整
    //绘制检测状态和拍摄出来的bitmap图像
    protected FaceDetectRoundView roundView;
    protected TextView retryView; //重试显现的文字
    protected View successToast; //成功时候的提示
    protected View failToast; //失败时候的提示

    //SDK接口
    protected FaceConfig faceConfig; //人脸配置
    protected ILivenessStrategy livenessStrategy; //动作活体
    //camera参数
    protected Camera camera; //相机引用
    protected Camera.Parameters cameraParameters; //相机属性参数
    protected int cameraId; //相机id，用于open
    protected int previewWidth;
    protected int previewHeight;
    protected int cameraDegree;
    private boolean resumePreview; //暂停时相机开着，回到前台时重新打开
    //图像
    protected Bitmap bestImage; //最佳照片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while the preview and detection run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //sdk配置类
        FaceSdkConfigurator configurator = new FaceSdkConfigurator();
        //1、初始化
        configurator.initSdk(this);
        //2、获取配置，获取及构造FaceConfig
        faceConfig = configurator.createFaceConfig();
        // The Ast singleton is set up with the application context here, so that
        // onLivenessCompletion can call faceHit on it after a successful check.
        Ast.getInstance().init(this.getApplicationContext(), "3.1.0.0", "facenormal");

        setContentView(R.layout.activity_face_liveness_v3100);

        DisplayMetrics metrics = new DisplayMetrics(); //设备的样式属性
        getWindowManager().getDefaultDisplay().getMetrics(metrics); //获取设备屏幕的高宽
        screenWidth = metrics.widthPixels; //获取屏幕的宽
        screenHeight = metrics.heightPixels; //获取屏幕的高

        LivenessInit.init();

        previewLayout = findViewById(R.id.liveness_surface_layout);
        surfaceView = new SurfaceView(this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setSizeFromLayout(); //surface大小跟随布局
        // This activity's surface callbacks record readiness and size. releaseCamera removes this
        // callback and startPreview adds it back.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The surface is 75% of the screen in each direction and centred, e.g. a 1080x1920 screen
        // gives 810x1440.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.75f),
                (int) (screenHeight * 0.75f), Gravity.CENTER);
        surfaceView.setLayoutParams(param);
        previewLayout.addView(surfaceView);

        roundView = findViewById(R.id.liveness_face_round);
        retryView = findViewById(R.id.face_retry);
        retryView.setOnClickListener(retryClickListener);
        //加载提示用的布局
        successToast = View.inflate(this, R.layout.toast_success, null);
        // Inflated once and reused; failToast is shown through FaceResultHelper.showView when a
        // timeout status arrives.
        failToast = View.inflate(this, R.layout.toast_fail, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumePreview starts false, so onResume reopens the camera only after an onPause that
        // found it open.
        if (resumePreview) {
            checkPermissionAndStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released whenever the activity leaves the foreground; onResume reopens it
        // if it was open.
        resumePreview = camera != null;
        releaseCamera(); //释放资源
    }

    @Override
    public void onStop() {
        // The strategy is reset before releaseCamera runs, because releaseCamera drops this
        // activity's reference to it.
        if (livenessStrategy != null) {
            livenessStrategy.reset();
        }
        // onPause has normally released the camera already, so here this mostly clears the holder
        // callback and the strategy reference.
        releaseCamera();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A grant opens the preview directly. A denial only shows a message and leaves the camera
        // closed.
        if (PermissionHelper.verifyPermissions(permissions, grantResults)) {
            startPreview();
        } else {
            FaceResultHelper.showMessage(this, "访问相机权限被禁止");
        }
        //requestPermission中回调回来
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 返回
     */
    public void click(View v) {
        // Only delegates to onBackPressed; the View parameter lets it serve as a click handler.
        onBackPressed();
    }

    /**
     * 打开相机
     */
    private Camera openCamera() {
        // Returns null when the device has no camera. Camera.open can throw, and startPreview
        // catches that.
        int numberOfCameras = Camera.getNumberOfCameras(); //获取到改设备支持的相机个数
        if (numberOfCameras == 0) {
            return null;
        }
        int index = 0;
        // Stops at the first front-facing camera. If none exists, index ends equal to
        // numberOfCameras, e.g. two back cameras leave index at 2 and the fallback opens camera 0.
        while (index < numberOfCameras) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) { //判断是否有前置摄像
                break;
            }
            index++;
        }
        Camera camera;
        //如果有index小于cameralen意味着有前置
        if (index < numberOfCameras) {
            camera = Camera.open(index);
            // computeDisplayRotation later reads cameraId, so it must match the camera that was
            // opened.
            cameraId = index;
        } else { //否则使用默认的相机
            camera = Camera.open(0);
            cameraId = 0;
        }
        return camera;
    }

    /**
     * 检查权限，完成则开始预览
     */
    protected void checkPermissionAndStart() {
        if (PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            startPreview();
        } else {
            PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * 开启摄像预览
     */
    protected void startPreview() {
        // releaseCamera removes this activity from the holder's callbacks, so every start adds it
        // back.
        if (surfaceView != null && surfaceView.getHolder() != null) {
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }

        // An exception from openCamera is only logged. camera then stays null and the rest of the
        // method is skipped.
        if (camera == null) {
            try {
                camera = openCamera();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (camera != null) {
            //获取相机的参数实体类
            if (cameraParameters == null) {
                cameraParameters = camera.getParameters();
            }
            //设置数据的格式
            cameraParameters.setPictureFormat(ImageFormat.JPEG);
            //获取当前设备选择的旋转后的角度
            int displayRotation = computeDisplayRotation(this);
            //将画布的显示的方向和相机预览的方向进行一致
            camera.setDisplayOrientation(displayRotation);
            cameraParameters.set("rotation", displayRotation);
            // cameraDegree keeps the angle for the strategy that onPreviewFrame creates later,
            // because livenessStrategy is usually null at this point.
            cameraDegree = displayRotation;

            //根据功能类获取是最合适的camera预览，
            Point previewPoint = CameraPreviewUtils.getBestPreview(cameraParameters, new Point(screenWidth, screenHeight));
            previewWidth = previewPoint.x;
            previewHeight = previewPoint.y;

            if (livenessStrategy != null) {
                livenessStrategy.setPreviewDegree(displayRotation);
            }
            // Width and height are swapped: a 640x480 preview gives a rect 480 wide and 640 tall.
            // onPreviewFrame passes this rect to the strategy.
            previewRect.set(0, 0, previewHeight, previewWidth);

            cameraParameters.setPreviewSize(previewWidth, previewHeight);
            camera.setParameters(cameraParameters);

            try {
                // The preview is stopped before the callbacks are set and then started again, so a
                // restart with an open camera begins from a stopped state.
                camera.setPreviewDisplay(surfaceHolder);
                camera.stopPreview();
                camera.setErrorCallback(this);
                camera.setPreviewCallback(this); //onPreviewFrame
                camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
                CameraHelper.release(camera);
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
                CameraHelper.release(camera);
                camera = null;
            }
        }
    }

    /**
     * 释放摄像头数据
     */
    protected void releaseCamera() {
        // Callbacks are cleared before stopping, so no frame or error reaches this activity during
        // release. The finally block releases and nulls the camera even if stopping throws.
        if (camera != null) {
            try {
                camera.setErrorCallback(null);
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraHelper.release(camera);
                camera = null;
            }
        }
        // Without the holder callback, surface events stop until startPreview adds it again.
        // Nulling the strategy makes onPreviewFrame build a new one.
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
        if (livenessStrategy != null) {
            livenessStrategy = null;
        }
    }

    /**
     * 计算旋转度
     */
    private int computeDisplayRotation(Context context) {
        // angle stays 0 if getRotation returns a value not listed below.
        int angle = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        switch (display.getRotation()) { //返回当前屏幕的旋转角度
            case Surface.ROTATION_0:
                angle = 0;
                break;
            case Surface.ROTATION_90:
                angle = 90;
                break;
            case Surface.ROTATION_180:
                angle = 180;
                break;
            case Surface.ROTATION_270:
                angle = 270;
                break;
        }
        // Combines the display angle with the camera's mounting orientation. Front camera,
        // orientation 270, display 90: (360 - (90+270)%360)%360 = 0. Back camera, orientation 90,
        // display 0: (90-0+360)%360 = 90. Without the API check the result is just (360 - angle) %
        // 360.
        int degree = (0 - angle + 360) % 360;
        //api的判断，判断当前api等级是否大于等于9
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                degree = (360 - (angle + cameraInfo.orientation) % 360) % 360;
            } else { /// back-facing
                degree = (cameraInfo.orientation - angle + 360) % 360;
            }
        }
        return degree;
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // After a successful check, every later frame is dropped until retry clears livenessDone.
        if (!livenessDone) { //判断是否完成
            // The strategy is built on the first frame after each releaseCamera. It uses
            // cameraDegree and previewRect from startPreview and the liveness list from
            // faceConfig, and it reports its statuses back to this activity.
            if (livenessStrategy == null) {
                //获取动作活体检测的策略
                livenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();
                livenessStrategy.setPreviewDegree(cameraDegree);
                livenessStrategy.setLivenessStrategySoundEnable(true);
                // Passes the screen width and the preview size with height and width swapped, as
                // previewRect is.
                Rect rect = FaceDetectRoundView.computeDetectRect(screenWidth, previewHeight, previewWidth);
                livenessStrategy.setLivenessStrategyConfig(
                        faceConfig.getLivenessTypeList(), previewRect, rect, this); //回调
            }
            //根据帧数据进行检测
            livenessStrategy.livenessStrategy(bytes);
        }
    }

    @Override
    public void onError(int error, Camera camera) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * 活体检测状态的回调
     */
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        // 每次返回的状态都能够刷新ui
        if (livenessDone) {
            // Once a check has succeeded, later statuses are ignored, so the final progress and
            // image stay on screen.
            return;
        }
        Log.e(TAG, status + "=============" + message);
        updateFaceStatus(status, message);
        if (status == FaceStatusEnum.OK) {
            Ast.getInstance().faceHit();
            livenessDone = true;
            // Only the image under key bestImage0 is decoded. A null bitmap leaves roundView
            // unchanged.
            bestImage = decodeBase64Bitmap(base64ImageMap.get("bestImage0"));
            if (bestImage != null) {
                roundView.setBitmap(bestImage);
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            // Each of the three timeouts shows the retry text and the fail toast. Other error
            // statuses only update the progress text through updateFaceStatus.
            retryView.setVisibility(View.VISIBLE);
            FaceResultHelper.showView(this, failToast);
        }
    }

    private void updateFaceStatus(FaceStatusEnum status, String message) {
        // OK fills the ring with FULL_STEP. Each Liveness_OK or Liveness_Completion adds one, e.g.
        // a step of 1 becomes 3 after two of them. Pitch and action prompts keep the step,
        // Detect_FacePointOut and Detect_DataHitLast set it to 1, and any other status sets it to
        // 0.
        switch (status) {
            case OK:
                stepCount = FaceDetectRoundView.FULL_STEP;
                roundView.updateProgress(stepCount, message);
                break;
            case Liveness_OK: //动作活体遍历
            case Liveness_Completion:
                stepCount++;
                roundView.updateProgress(stepCount, message);
                break;
            case Detect_PitchOutOfUpMaxRange:
            case Detect_PitchOutOfDownMaxRange:
            case Detect_PitchOutOfLeftMaxRange:
            case Detect_PitchOutOfRightMaxRange:
                roundView.updateProgress(stepCount, message); //更新流程状态和提示信息
                break;
            case Detect_FacePointOut:
            case Detect_DataHitLast:
                stepCount = 1;
                roundView.updateProgress(stepCount, message); //更新流程状态和提示信息
                break;
            case Detect_DataNotReady:
            case Liveness_Eye:
            case Liveness_Mouth:
            case Liveness_HeadUp:
            case Liveness_HeadDown:
            case Liveness_HeadLeft:
            case Liveness_HeadRight:
            case Liveness_HeadLeftRight:
                roundView.updateProgress(stepCount, message);
                break;
            default:
                stepCount = 0;
                roundView.updateProgress(0, message);
        }
    }

    private static Bitmap decodeBase64Bitmap(String value) {
        // BitmapFactory returns null when the bytes are not a decodable image, and
        // onLivenessCompletion checks for that null.
        byte[] bitmapArray = Base64Utils.decode(value, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

}
