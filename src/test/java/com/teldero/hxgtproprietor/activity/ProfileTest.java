/*
 * Exercises the avatar, password and app-update flows under Robolectric, with HTTP calls to a
 * local server that TestSupport points the app at. Screens that start other screens are never
 * actually run one after another. Instead, each test reads the outgoing intent from
 * ShadowActivity.getNextStartedActivity, fakes the other app's work, and hands back the result
 * through answer, which also idles the main looper so that posted work runs. The Before hook
 * clears FileProvider's static root cache and the After hook idles the looper, so no state carries
 * over into the next test. The password tests change the seeded password and then set it back,
 * because later tests log in with it.
 */
package com.teldero.hxgtproprietor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.TextView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.TestSupport;
import com.teldero.hxgtproprietor.db.DownloadDatabase;
import com.teldero.hxgtproprietor.dialog.AppUpdateDialog;
import com.teldero.hxgtproprietor.network.DownloadTask;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.pojo.DownloadInfo;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.pojo.Version;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.UserStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23 (avatar, password) and J24 (app update) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The Robolectric application, used for string resources, permissions, storage directories and
     * UserStore.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, ahead of any screen that builds a content URI through FileProvider.
     */
    @Before
    public void freshFileProviderRoots() {
        // FileProvider caches its roots statically; each test has its own storage directories.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @After
    public void runPostedWork() {
        // A butterknife click stays disabled until its posted re-enable runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPictureBecomesTheNewAvatar() throws Exception {
        // before is final so that the wait below can compare its icon with the stored user's new
        // one.
        final User before = TestSupport.login();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // This starts HeadActivity. The captured intent is used to build it and, at the end, as
        // the request whose result goes back to PersonActivity.
        person.findViewById(R.id.person_head_container).performClick();
        Intent toHead = shadowOf(person).getNextStartedActivity();
        HeadActivity head = Robolectric.buildActivity(HeadActivity.class, toHead).setup().get();
        head.findViewById(R.id.head_select).performClick();
        // Choosing the album entry in the picker dialog starts AlbumActivity. Its intent is later
        // also the request that the album's result answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_album).performClick();
        Intent toAlbum = shadowOf(head).getNextStartedActivity();

        // The album screen asks the gallery for the user's photos, then the system crop.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum).setup().get();
        ShadowActivity albumShadow = shadowOf(album);
        Intent pick = albumShadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The gallery answers with a content URI. The album screen then asks for the system crop,
        // whose EXTRA_OUTPUT names the file it expects the crop to write.
        answer(album, pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = albumShadow.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // No crop app runs here, so the test writes a JPEG at the output path itself before
        // answering, doing what the crop would do.
        writeJpeg(cropped);
        answer(album, crop, Activity.RESULT_OK, new Intent());
        // Once the crop is answered, the album screen sets RESULT_OK. Its result intent is what
        // HeadActivity receives next.
        assertEquals(Activity.RESULT_OK, albumShadow.getResultCode());

        // Back on the avatar screen the picture is uploaded and its URL stored in the user.
        answer(head, toAlbum, Activity.RESULT_OK, albumShadow.getResultIntent());
        // The upload finishes on another thread; the wait ends when UserStore holds an icon
        // different from the one stored at login.
        TestSupport.waitFor(() -> !before.getIcon().equals(UserStore.getUser(context).getIcon()));
        String icon = UserStore.getUser(context).getIcon();
        // Downloading the new icon URL must return exactly the cropped bytes, so the upload kept
        // the file unchanged.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), fetch(icon));

        // HeadActivity's back answers RESULT_OK. That result is delivered to PersonActivity, whose
        // own back then gives RESULT_OK too.
        head.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(head).getResultCode());
        answer(person, toHead, Activity.RESULT_OK, null);
        person.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(person).getResultCode());
    }

    @Test
    public void cameraPhotoComesBackThroughTheFileProvider() throws Exception {
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        // With crop set to true, the capture is followed by a crop request on the same URI.
        Intent start = new Intent(context, CameraActivity.class).putExtra("crop", true);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        ShadowActivity cameraShadow = shadowOf(camera);
        Intent capture = cameraShadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a content URI under the app's FileProvider authority, not a file
        // URI.
        assertEquals("com.teldero.hxgtproprietor.provider", output.getAuthority());
        // No photo is written before answering; this test checks only the URIs and the returned
        // path.
        answer(camera, capture, Activity.RESULT_OK, null);
        Intent crop = cameraShadow.getNextStartedActivity();
        assertEquals(output, crop.getData());
        answer(camera, crop, Activity.RESULT_OK, null);

        Intent result = cameraShadow.getResultIntent();
        // The crop extra passed in comes back in the result.
        assertTrue(result.getBooleanExtra("crop", false));
        // The returned path is the file the camera was given.
        File photo = new File(URLDecoder.decode(result.getStringExtra("path"), "UTF-8"));
        // The path extra is URL-encoded. After decoding, its file name must match the last segment
        // of the FileProvider URI.
        assertEquals(photo.getName(), output.getLastPathSegment());
    }

    @Test
    public void cameraWithoutExtrasAnswersForItsFileAfterARotation() throws Exception {
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        // Without extras there is no crop, so the single capture answers the screen.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // Turned while the camera is in front: the new screen waits for that camera.
        controller.recreate();
        CameraActivity camera = controller.get();
        // The recreated instance starts no second capture. It has to keep its output file across
        // the rotation to answer for the first one.
        assertNull(shadowOf(camera).getNextStartedActivity());
        // The photo is written in the app's data directory, using the URI's last segment as its
        // file name; the result path is expected to be this file.
        File photo = new File(FileUtil.getDirPath(context, "data"), output.getLastPathSegment());
        writeJpeg(photo);
        // The answer to the original capture request goes to the recreated instance, which returns
        // that file's absolute path.
        answer(camera, capture, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(photo.getAbsolutePath(), URLDecoder.decode(shadowOf(camera).getResultIntent().getStringExtra("path"), "UTF-8"));
    }

    @Test
    public void albumWithoutExtrasReturnsThePickedPicture() throws Exception {
        // Without extras the album screen skips the crop and answers with the path of a non-empty
        // file.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        Intent pick = shadowOf(album).getNextStartedActivity();
        File picked = new File(context.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        // The pick answer here is a file URI, not a gallery content URI.
        answer(album, pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        File saved = new File(URLDecoder.decode(shadowOf(album).getResultIntent().getStringExtra("path"), "UTF-8"));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void passwordChangesWithTheRightOldOne() {
        TestSupport.login();
        // The correct old password passes. Success is known only when the screen finishes after
        // the server replies.
        UpdatePwdActivity screen = submitPassword(TestSupport.PASSWORD, "654321", "654321");
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(context.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());

        // The seeded password again, for the other tests on this server.
        UpdatePwdActivity back = submitPassword("654321", TestSupport.PASSWORD, TestSupport.PASSWORD);
        TestSupport.waitFor(back::isFinishing);
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        TestSupport.login();
        // A wrong old password passes the local checks and reaches the server, whose refusal shows
        // update_fail and leaves the screen open.
        UpdatePwdActivity screen = submitPassword("999999", "654321", "654321");
        TestSupport.waitFor(() -> context.getString(R.string.update_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void newPasswordMustBeSixToThirtyAndConfirmed() {
        TestSupport.login();
        // Five characters is below the six minimum. The toast is checked straight after the click,
        // with no wait.
        UpdatePwdActivity screen = submitPassword(TestSupport.PASSWORD, "12345", "12345");
        assertEquals(context.getString(R.string.update_new_null), ShadowToast.getTextOfLatestToast());
        // Finished by hand before a second screen is built for the mismatch case.
        screen.finish();
        // 654321 and 654322 both have a valid length but differ, which gives update_pwd_error.
        screen = submitPassword(TestSupport.PASSWORD, "654321", "654322");
        assertEquals(context.getString(R.string.update_pwd_error), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void updateDownloadsToTheApkAndOpensTheInstaller() throws Exception {
        TestSupport.login();
        // The version check as MineFragment makes it; its appdownurl goes to the dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("apptype", 1);
        // appver is the installed versionCode, read through FileUtil, and sent with the same
        // parameters MineFragment uses for its check.
        map.put("appver", FileUtil.getVersionCode(context));
        map.put("apptest", 0);
        // Recorder stores the callback's result in got[0]. The one-element array lets the lambda
        // below read a value set from another thread.
        final Object[] got = new Object[1];
        ProprietorApi.getInstance().getAppVersion(map, new TestSupport.Recorder<Version>(got));
        TestSupport.waitFor(() -> got[0] != null);
        String url = ((Version) got[0]).getAppdownurl();

        // A bare Activity is enough to host the dialog and record the installer intent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdateDialog dialog = new AppUpdateDialog(activity, url);
        dialog.show();
        final Intent[] install = new Intent[1];
        // The assignment inside the wait keeps the intent, because getNextStartedActivity removes
        // it from the shadow's queue once it has been read.
        TestSupport.waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertFalse(dialog.isShowing());
        // The dialog is dismissed after a full download, but its views still hold the last
        // progress text.
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.update_percent)).getText().toString());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        byte[] served = fetch(url);
        // The size view shows a slash followed by the total byte count, which must equal the
        // length of the file the server serves.
        assertEquals("/" + served.length, ((TextView) dialog.findViewById(R.id.update_size)).getText().toString());
        // The APK is saved under the app's apk directory with a fixed name, and the installer
        // intent points at it through the FileProvider authority.
        File apk = new File(FileUtil.getDirPath(context, "apk"), "HXGTProprietor.apk");
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        assertEquals("com.teldero.hxgtproprietor.provider", install[0].getData().getAuthority());
        assertEquals(apk.getName(), install[0].getData().getLastPathSegment());
    }

    @Test
    public void failedDownloadSaysSo() {
        TestSupport.useTestServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This path is expected to fail on the test server, so the dialog closes and
        // mine_download_error is shown as a toast.
        AppUpdateDialog dialog = new AppUpdateDialog(activity, "http://127.0.0.1:8080/download/missing.apk");
        dialog.show();
        TestSupport.waitFor(() -> context.getString(R.string.mine_download_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anInterruptedDownloadWhoseFirstPartWasDoneFinishesOnResume() throws Exception {
        TestSupport.useTestServer();
        String url = "http://127.0.0.1:8080/download/HXGTProprietor.apk";
        byte[] served = fetch(url);
        // What an interruption leaves: the first of three parts written and every part's progress saved.
        File file = new File(context.getCacheDir(), "resumed.apk");
        // This is integer division. For a 10-byte file, block is 3 and the parts cover bytes 0-2,
        // 3-5 and 6-9, so the last part takes the remainder.
        int block = served.length / 3;
        // Only part 0's bytes are on disk, matching a compeleteSize of block for thread 0 and 0
        // for the other threads.
        Files.write(file.toPath(), Arrays.copyOf(served, block));
        List<DownloadInfo> parts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DownloadInfo part = new DownloadInfo(url);
            part.setThreadId(i);
            part.setStartPos(i * block);
            // End positions are inclusive, so each part ends one byte before the next part starts.
            part.setEndPos(i == 2 ? served.length - 1 : (i + 1) * block - 1);
            part.setCompeleteSize(i == 0 ? block : 0);
            parts.add(part);
        }
        DownloadDatabase dao = new DownloadDatabase(context);
        // These saved records are what the task finds for this url when it starts with the same
        // url, file and thread count.
        dao.saveDownloadInfos(parts);

        final boolean[] finished = new boolean[1];
        new DownloadTask.Builder(context).setUrl(url).setFilePath(file.getPath()).setThreadCount(3)
                .setListener(new DownloadTask.DownloadListener() {
                    public void onFinish() {
                        finished[0] = true;
                    }

                    public void onThreadFinish(int threadId) { }

                    public void onThreadError(int threadId, String error) { }

                    public void onProgress(long size) { }

                    public void onSizeProgress(long total, long complete) { }

                    public void onError() { }
                }).build().startDownload();
        TestSupport.waitFor(() -> finished[0]);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        assertTrue(dao.isFirstDownload(url));
    }

    /** The started screen's answer, as the system delivers it. */
    private static void answer(Activity activity, Intent request, int resultCode, Intent data) {
        // receiveResult delivers onActivityResult for the request. Idling then runs whatever the
        // screen posts in response, such as a follow-up start.
        shadowOf(activity).receiveResult(request, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UpdatePwdActivity submitPassword(String old, String pwd, String confirm) {
        // A fresh screen is built on each call; callers wait or assert after it returns.
        UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.update_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.update_new_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.update_confirm_pwd)).setText(confirm);
        screen.findViewById(R.id.update_submit).performClick();
        // Idling runs the work the click posted, so a local validation toast is already shown when
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void writeJpeg(File file) throws Exception {
        // Parent directories are created first, because the target directory may not exist yet.
        file.getParentFile().mkdirs();
        // A 300x300 bitmap in one colour, compressed at quality 90, gives a small valid JPEG.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2bbbfe);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole response into memory through an 8 KB buffer; read returns -1 at the end
        // of the stream.
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
