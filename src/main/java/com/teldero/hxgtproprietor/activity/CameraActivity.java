/*
 * Takes a photo with the system camera into an app-owned file and returns its path to the caller.
 * Without cropping, the photo is decoded, downsampled and written back over the same file (request
 * 1002). With cropping, it goes to the system crop activity (1001), which writes back to the same
 * URI (1000). photoFile and photoUri are saved and restored, so a screen recreated while the
 * camera is open still knows where the result is. Every outcome other than success finishes with
 * no result set.
 */
package com.teldero.hxgtproprietor.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.permission.PermissionUtil;
import com.teldero.hxgtproprietor.utils.BitmapUtil;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class CameraActivity extends BaseActivity {

    /**
     * The camera writes to this file. It is created in onCreate and restored from saved state
     * after recreation.
     */
    private File photoFile;
    private Uri photoUri;
    private boolean cropMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Only whether the "crop" extra exists matters, not its value.
        if (getIntent().hasExtra("crop")) {
            this.cropMode = true;
        }
        // Recreated while the camera is in front: its result goes to the file it was given.
        if (savedInstanceState != null) {
            this.photoFile = (File) savedInstanceState.getSerializable("photoFile");
            this.photoUri = savedInstanceState.getParcelable("photoUri");
            return;
        }
        // A fresh start gets a new file named from the current time in milliseconds plus ".jpg".
        this.photoFile = createImageFile();
        if (PermissionUtil.checkPermissions(this.context, Manifest.permission.CAMERA)) {
            launchCamera(this.photoFile, this.cropMode);
        } else {
            // The camera starts from onRequestPermissionsResult once the permission is granted.
            PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", this.photoFile);
        outState.putParcelable("photoUri", this.photoUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If permission is refused, the screen only shows a message and does not launch the
        // camera.
        if (PermissionUtil.isAllGranted(permissions, grantResults)) {
            launchCamera(this.photoFile, this.cropMode);
        } else {
            ToastUtil.showToastRes(this.context, R.string.camera_permission);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private File createImageFile() {
        String imgName = (System.currentTimeMillis()) + ".jpg";
        File file = new File(FileUtil.getDirPath(this.context, "data"), imgName);
        // mkdirs creates any missing parent folders so the camera has somewhere to write.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    public void launchCamera(File output, boolean crop) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("autofocus", true); // autofocus，自动对焦
        intent.putExtra("fullScreen", false); // 全屏
        intent.putExtra("showActionIcons", false);
        // The grant flags let the camera app write to the content URI without holding storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= 24) {
            this.photoUri = FileProvider.getUriForFile(this.context, "com.teldero.hxgtproprietor.provider", output);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.photoUri);
        } else {
            this.photoUri = Uri.fromFile(output);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.photoUri);
        }
        // The request code picks the next step in onActivityResult: 1001 leads to cropping and
        // 1002 to compression.
        if (crop) {
            startActivityForResult(intent, 1001);
        } else {
            startActivityForResult(intent, 1002);
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled step, or a photo that cannot be saved, ends this screen without setting a
        // result, so the caller sees RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        switch (requestCode) {
            case 1002:
                String compressedPath = null;
                try {
                    // Decodes a downsampled bitmap and overwrites the original file, so the
                    // returned path points at the smaller image.
                    compressedPath = this.photoFile.getAbsolutePath();
                    Bitmap bitmap = BitmapUtil.decodeSampledFile(compressedPath);
                    BitmapUtil.saveBitmap(bitmap, compressedPath);
                    finishWithPath(compressedPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    finish();
                }
                break;
            case 1001:
                // Crops to 300 by 300 and writes back to the same URI, so the result ends up in
                // photoFile.
                startCrop(this.photoUri, 300, 300);
                break;
            case 1000:
                // The cropped image is already in photoFile, so only its path is returned.
                finishWithPath(this.photoFile.getAbsolutePath());
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void finishWithPath(String photoPath) {
        Intent intent = new Intent();
        // The caller's own extras, such as "crop", are copied back so the caller can tell which
        // request the result answers.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // The path is URL-encoded with the platform charset, so "/a b.jpg" comes back as
        // "%2Fa+b.jpg" and the receiver has to decode it.
        extras.putString("path", URLEncoder.encode(photoPath));
        intent.putExtras(extras);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void startCrop(Uri uri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 3);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // return data设置为false，以图片路径返回
        intent.putExtra("return-data", false);
        // The crop output goes to the input URI, so the cropped image replaces the photo in place.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 1000);
    }
}
