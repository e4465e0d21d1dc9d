/*
 * Tells the face SDK's FaceEnvironment, through one static method, which raw sound and which
 * string tip go with each FaceStatusEnum value. All sound pairs are set first and then all tip
 * pairs, and no status is set twice by the same setter. Many statuses share one resource, so a
 * change to a shared id affects every status that uses it. Statuses given a tip but no sound here
 * keep whatever sound FaceEnvironment already holds for them.
 */
package com.alralor.baiduface;

import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.FaceStatusEnum;

/**
 * Maps detection and liveness statuses to the sound and tip ids held in ResourceIds. Every setter
 * is static, so these pairs apply to FaceEnvironment as a whole rather than to one detection run.
 * Calling this again only sets the same pairs again.
 */
public class FaceHintConfigurator {

    // Call this function if you want custom sounds and hints
    // This controls sound and scripts while doing liveness detection
    public static void setupSoundsAndTips() {
        // Only eleven statuses get a sound. Both "no face" and "face out of frame" play
        // detect_face_in, so the two cases sound alike.
        FaceEnvironment.setSoundId(FaceStatusEnum.Detect_NoFace, ResourceIds.Raws.detect_face_in);
        FaceEnvironment.setSoundId(FaceStatusEnum.Detect_FacePointOut,
                ResourceIds.Raws.detect_face_in);
        // Each liveness action gets its own sound, and the tips below reuse the same resource
        // names. Adding an action means adding both a sound line and a tip line.
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_Eye, ResourceIds.Raws.liveness_eye);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_Mouth, ResourceIds.Raws.liveness_mouth);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_HeadUp, ResourceIds.Raws.liveness_head_up);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_HeadDown, ResourceIds.Raws.liveness_head_down);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_HeadLeft, ResourceIds.Raws.liveness_head_left);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_HeadRight, ResourceIds.Raws.liveness_head_right);
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_HeadLeftRight,
                ResourceIds.Raws.liveness_head_left_right);
        // Liveness_OK and OK play the same face_good sound, so a finished liveness check and a
        // plain OK sound alike.
        FaceEnvironment.setSoundId(FaceStatusEnum.Liveness_OK, ResourceIds.Raws.face_good);
        FaceEnvironment.setSoundId(FaceStatusEnum.OK, ResourceIds.Raws.face_good);

        // The tips for these two statuses differ (detect_no_face against detect_face_in), even
        // though they share a sound.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_NoFace, ResourceIds.Strings.detect_no_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_FacePointOut, ResourceIds.Strings.detect_face_in);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PoorIllumintion,
                ResourceIds.Strings.detect_low_light);
        // A blurred image shows detect_keep rather than a tip of its own.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_ImageBlured, ResourceIds.Strings.detect_keep);
        // All seven occlusion statuses, from each eye down to the chin, share detect_occ_face. The
        // user is not told which part is covered.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccLeftEye, ResourceIds.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccRightEye, ResourceIds.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccNose, ResourceIds.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccMouth, ResourceIds.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccLeftContour,
                ResourceIds.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccRightContour,
                ResourceIds.Strings.detect_occ_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccChin, ResourceIds.Strings.detect_occ_face);
        // The pairs are crossed: going past the up range shows detect_head_down, down shows
        // head_up, left shows head_right and right shows head_left. Keep this order when editing.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PitchOutOfUpMaxRange,
                ResourceIds.Strings.detect_head_down);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PitchOutOfDownMaxRange,
                ResourceIds.Strings.detect_head_up);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PitchOutOfLeftMaxRange,
                ResourceIds.Strings.detect_head_right);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PitchOutOfRightMaxRange,
                ResourceIds.Strings.detect_head_left);
        // ZoomIn and ZoomOut each map to the string of the same name.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_FaceZoomIn, ResourceIds.Strings.detect_zoom_in);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_FaceZoomOut, ResourceIds.Strings.detect_zoom_out);

        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_Eye, ResourceIds.Strings.liveness_eye);
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_Mouth, ResourceIds.Strings.liveness_mouth);
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_HeadUp, ResourceIds.Strings.liveness_head_up);
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_HeadDown, ResourceIds.Strings.liveness_head_down);
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_HeadLeft, ResourceIds.Strings.liveness_head_left);
        FaceEnvironment
                .setTipsId(FaceStatusEnum.Liveness_HeadRight, ResourceIds.Strings.liveness_head_right);
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_HeadLeftRight,
                ResourceIds.Strings.liveness_head_left_right);
        // Like their sounds, Liveness_OK and OK share one tip, liveness_good.
        FaceEnvironment.setTipsId(FaceStatusEnum.Liveness_OK, ResourceIds.Strings.liveness_good);
        FaceEnvironment.setTipsId(FaceStatusEnum.OK, ResourceIds.Strings.liveness_good);

        // All three timeout statuses show detect_timeout. This method gives them no sound.
        FaceEnvironment.setTipsId(FaceStatusEnum.Error_Timeout, ResourceIds.Strings.detect_timeout);
        FaceEnvironment.setTipsId(FaceStatusEnum.Error_DetectTimeout, ResourceIds.Strings.detect_timeout);
        FaceEnvironment.setTipsId(FaceStatusEnum.Error_LivenessTimeout,
                ResourceIds.Strings.detect_timeout);
    }
}
