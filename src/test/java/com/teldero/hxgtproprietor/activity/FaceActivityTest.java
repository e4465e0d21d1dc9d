package com.teldero.hxgtproprietor.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceActivityTest {

    /**
     * No face on the server: the camera starts (and opens again after a pause) and the SDK's licence check refuses liveness (retry and
     * the fail toast); past the check an OK status with an image uploads it and shows success; opened
     * again, the screen shows the stored face and offers re-entry.
     */
    @Test
    public void registerFaceThroughLiveness() {
        TestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);

        ActivityController<FaceActivity> controller = Robolectric.buildActivity(FaceActivity.class).setup();
        FaceActivity activity = controller.get();
        final View retry = activity.findViewById(R.id.face_retry);
        TestSupport.waitFor(() -> ReflectionHelpers.getField(activity, "camera") != null);
        assertEquals(View.GONE, retry.getVisibility());

        // leaving the foreground releases the camera; coming back opens it again
        controller.pause();
        assertEquals(null, ReflectionHelpers.getField(activity, "camera"));
        controller.resume();
        assertNotNull(ReflectionHelpers.getField(activity, "camera"));

        // the first preview frame reaches the SDK, whose licence check refuses; its tip is the message
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        shadowOf(camera).invokePreviewCallback(new byte[16]);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(text(R.string.face_fail), toastText());
        assertTrue(ShadowLog.getLogsForTag("FaceLivenessActivity").get(0).msg
                .endsWith(FaceStatusEnum.Error_Timeout + "=============" + text(R.string.detect_timeout)));

        // re-entry opens the camera again with a new strategy, which refuses again
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        camera = ReflectionHelpers.getField(activity, "camera");
        shadowOf(camera).invokePreviewCallback(new byte[16]);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // behind the check: the liveness callback gets OK and the best image
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", jpegBase64());
        activity.onLivenessCompletion(FaceStatusEnum.OK, "", images);
        TestSupport.waitFor(() -> text(R.string.face_success).equals(toastText()));
        assertEquals(View.VISIBLE, retry.getVisibility());

        // the face is on the server now: the screen shows it and offers re-entry, without the camera
        ActivityController<FaceActivity> again = Robolectric.buildActivity(FaceActivity.class).setup();
        final View round = again.get().findViewById(R.id.liveness_face_round);
        TestSupport.waitFor(() -> ReflectionHelpers.getField(round, "bitmap") != null);
        assertEquals(View.VISIBLE, again.get().findViewById(R.id.face_retry).getVisibility());
        assertEquals(null, ReflectionHelpers.getField(again.get(), "camera"));
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String toastText() {
        assertNotNull(ShadowToast.getLatestToast());
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static String jpegBase64() {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFC08060);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
