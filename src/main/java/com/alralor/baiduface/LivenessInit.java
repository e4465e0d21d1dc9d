package com.alralor.baiduface;

/**
 * One-time setup of the liveness screen: hands the SDK the sounds and tips of FaceHintConfigurator.
 */
public class LivenessInit {
    private static boolean initialized;

    public static void init() {
        if (!initialized) {
            FaceHintConfigurator.setupSoundsAndTips();
            initialized = true;
        }
    }
}
