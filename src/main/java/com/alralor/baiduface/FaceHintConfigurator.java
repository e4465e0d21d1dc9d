package com.alralor.baiduface;

import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.FaceStatusEnum;

/**
 * Maps detection and liveness statuses to the sound and tip ids held in Resources2. Every setter
 * is static, so these pairs apply to FaceEnvironment as a whole rather than to one detection run.
 * Calling this again only sets the same pairs again.
 */
public class FaceHintConfigurator {

    // Call this function if you want custom sounds and hints
    // This controls sound and scripts while doing liveness detection
    public static void setupSoundsAndTips() {
        // No face and a face partly out of frame share one sound, although their tips below
        // differ.
        FaceEnvironment.setSoundId(FaceStatusEnum.Detect_NoFace, Resources2.Raws.detect_face_in);
        FaceEnvironment.setSoundId(FaceStatusEnum.Detect_FacePointOut,
                Resources2.Raws.detect_face_in);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_Eye, Resources2.Raws.liveness_eye);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_Mouth, Resources2.Raws.liveness_mouth);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_HeadUp, Resources2.Raws.liveness_head_up);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_HeadDown, Resources2.Raws.liveness_head_down);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_HeadLeft, Resources2.Raws.liveness_head_left);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_HeadRight, Resources2.Raws.liveness_head_right);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_HeadLeftRight,
                Resources2.Raws.liveness_head_left_right);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_OK, Resources2.Raws.face_good);
        FaceEnvironment.setSoundId(FaceStatusEnum.OK, Resources2.Raws.face_good);

        // Poor light, blur, occlusion, pitch, zoom and the timeout statuses get a tip here but no
        // sound from this method.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_NoFace, Resources2.Strings.detect_no_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_FacePointOut, Resources2.Strings.detect_face_in);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PoorIllumintion,
                Resources2.Strings.detect_low_light);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_ImageBlured, Resources2.Strings.detect_keep);
        // All seven occlusion statuses share one tip, so the user is not told which part is
        // covered.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccLeftEye, Resources2.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccRightEye, Resources2.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccNose, Resources2.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccMouth, Resources2.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccLeftContour,
                Resources2.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccRightContour,
                Resources2.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccChin, Resources2.Strings.detect_occ_face);
        // These pairs are crossed: each out-of-range status gets the tip for the opposite
        // direction, for example Up to head_down and Left to head_right. Keep them crossed when
        // editing.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PitchOutOfUpMaxRange,
                Resources2.Strings.detect_head_down);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PitchOutOfDownMaxRange,
                Resources2.Strings.detect_head_up);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PitchOutOfLeftMaxRange,
                Resources2.Strings.detect_head_right);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PitchOutOfRightMaxRange,
                Resources2.Strings.detect_head_left);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_FaceZoomIn, Resources2.Strings.detect_zoom_in);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_FaceZoomOut, Resources2.Strings.detect_zoom_out);

        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_Eye, Resources2.Strings.liveness_eye);
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_Mouth, Resources2.Strings.liveness_mouth);
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_HeadUp, Resources2.Strings.liveness_head_up);
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_HeadDown, Resources2.Strings.liveness_head_down);
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_HeadLeft, Resources2.Strings.liveness_head_left);
        FaceEnvironment
                .setTipsId(FaceStatusEnum.Liveness_HeadRight, Resources2.Strings.liveness_head_right);
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_HeadLeftRight,
                Resources2.Strings.liveness_head_left_right);
        // Liveness_OK and OK share this tip, just as they share face_good for sound above.
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_OK, Resources2.Strings.liveness_good);
        FaceEnvironment.setTipsId(FaceStatusEnum.OK, Resources2.Strings.liveness_good);

        // All three timeout statuses show the same tip.
        FaceEnvironment.setTipsId(FaceStatusEnum.Error_Timeout, Resources2.Strings.detect_timeout);
        FaceEnvironment.setTipsId(FaceStatusEnum.Error_DetectTimeout, Resources2.Strings.detect_timeout);
        FaceEnvironment.setTipsId(FaceStatusEnum.Error_LivenessTimeout,
                Resources2.Strings.detect_timeout);
    }
}
