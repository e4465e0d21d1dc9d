// Stand-in for the Baidu face SDK, which no registry serves: receives each status of a liveness run; on OK
// the map holds the best frame as Base64 JPEG under "bestImage0".
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessStrategyCallback {
    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
