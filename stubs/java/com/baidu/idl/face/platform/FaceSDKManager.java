// Stand-in for the Baidu face SDK, which no registry serves: the SDK entry point. Its licence check always
// refuses (no licence can be verified here), so every liveness strategy it hands out refuses to detect:
// on the first frame it reports Error_Timeout, with that status's tip as the message, and then ignores
// further frames until the strategy is replaced.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

public class FaceSDKManager {
    private static final String TAG = "FaceSDKManager";
    private static FaceSDKManager instance;

    private Context context;
    private boolean licensed;
    private FaceConfig faceConfig = new FaceConfig();

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        this.context = context.getApplicationContext();
        licensed = false;
        Log.e(TAG, "licence check failed: " + licenseId + " / " + licenseFileName);
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public ILivenessStrategy getLivenessStrategyModule() {
        return new LivenessStrategy();
    }

    private class LivenessStrategy implements ILivenessStrategy {
        private ILivenessStrategyCallback callback;
        private boolean reported;

        @Override
        public void setPreviewDegree(int degree) {
        }

        @Override
        public void setLivenessStrategySoundEnable(boolean enable) {
        }

        @Override
        public void setLivenessStrategyConfig(List<LivenessTypeEnum> livenessList, Rect previewRect,
                                              Rect detectRect, ILivenessStrategyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void livenessStrategy(byte[] imageData) {
            if (licensed || reported || callback == null) {
                return;
            }
            reported = true;
            Integer tip = FaceEnvironment.getTipsId(FaceStatusEnum.Error_Timeout);
            String message = tip != null && context != null ? context.getString(tip) : "licence check failed";
            callback.onLivenessCompletion(FaceStatusEnum.Error_Timeout, message, new HashMap<String, String>());
        }

        @Override
        public void reset() {
            reported = false;
        }
    }
}
