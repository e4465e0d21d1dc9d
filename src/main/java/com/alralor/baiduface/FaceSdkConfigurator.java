/*
 * Initialises the face SDK with the license settings, then writes liveness and quality settings
 * into the SDK's shared FaceConfig. initSdk must run first. createFaceConfig reads the manager's
 * config, changes it, stores it back and returns it, and FaceLivenessActivity keeps the result for
 * its liveness type list.
 */
package com.alralor.baiduface;

import android.content.Context;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class FaceSdkConfigurator {
    public void initSdk(Context context) {
        //1、实例化FaceSDKManager，用于获取授权license与引擎初始化
        //参数为上下文、license id、license的assets路径
        FaceSDKManager.getInstance().initialize(context, LicenseConfig.appId, LicenseConfig.licenseFileName);
    }

    public FaceConfig createFaceConfig () {
        //2、获取FaceConfig类，用于配置人脸识别的参数
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        // Seven actions are listed. With random mode off, they are requested in this order.
        List<LivenessTypeEnum> livenessList = new ArrayList<>(); //验活的类型
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.Mouth);
        livenessList.add(LivenessTypeEnum.HeadUp);
        livenessList.add(LivenessTypeEnum.HeadDown);
        livenessList.add(LivenessTypeEnum.HeadLeft);
        livenessList.add(LivenessTypeEnum.HeadRight);
        livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        faceConfig.setLivenessTypeList(livenessList);
        //是否进行顺序/随机活体
        faceConfig.setLivenessRandom(false); /// 顺序
        //模糊阈值
        faceConfig.setBlurnessValue(0.5f);
        //亮度阈值
        faceConfig.setBrightnessValue(40);
        //裁剪人脸的大小
        faceConfig.setCropFaceValue(400);
        //设置头部欧拉角pitch
        faceConfig.setHeadPitchValue(10);
        //设置头部欧拉角roll
        faceConfig.setHeadRollValue(10);
        //设置头部欧拉角yaw
        faceConfig.setHeadYawValue(10);
        //设置最小检测人脸像素
        faceConfig.setMinFaceSize(200);
        //设置非人脸阈值
        faceConfig.setNotFaceValue(0.6f);
        //设置人脸遮挡阈值
        faceConfig.setOcclusionValue(0.5f);
        //是否检测人脸质量 boolean
        faceConfig.setCheckFaceQuality(true);
        //随机活体的动作数
        faceConfig.setLivenessRandomCount(2);
        //解析人脸线程数
        faceConfig.setFaceDecodeNumberOfThreads(2);
        // The same object is stored back on the manager and also returned, so the SDK and the
        // activity see identical settings.
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);

        return faceConfig;
    }
}
