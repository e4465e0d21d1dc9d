/*
 * Static license id and asset file name that FaceSdkConfigurator.initSdk passes to
 * FaceSDKManager.initialize.
 */
package com.alralor.baiduface;

public class LicenseConfig {
    public static String appId = "YOUR_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";
}
