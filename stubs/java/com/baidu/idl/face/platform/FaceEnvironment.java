// Stand-in for the Baidu face SDK, which no registry serves: the sound and tip resource ids per status. The
// tip is the message a liveness run reports with its status.
package com.baidu.idl.face.platform;

import java.util.EnumMap;
import java.util.Map;

public class FaceEnvironment {
    private static final Map<FaceStatusEnum, Integer> soundIds = new EnumMap<>(FaceStatusEnum.class);
    private static final Map<FaceStatusEnum, Integer> tipsIds = new EnumMap<>(FaceStatusEnum.class);

    public static void setSoundId(FaceStatusEnum status, int soundId) {
        soundIds.put(status, soundId);
    }

    public static void setTipsId(FaceStatusEnum status, int tipsId) {
        tipsIds.put(status, tipsId);
    }

    static Integer getTipsId(FaceStatusEnum status) {
        return tipsIds.get(status);
    }
}
