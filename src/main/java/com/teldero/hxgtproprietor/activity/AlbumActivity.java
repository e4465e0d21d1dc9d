/*
 * Lets the user pick an image from the gallery, optionally crop it square, and returns the image's
 * file path to the caller. onCreate fixes a target file and starts the picker with request 1001
 * (crop) or 1002 (no crop). onActivityResult either hands the picked image to a crop app that
 * writes into that file (request 1000), or decodes the image and saves it there itself.
 * finishWithPath then replies RESULT_OK; any non-OK step finishes with no result set.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.utils.BitmapUtil;
import com.teldero.hxgtproprietor.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class AlbumActivity extends BaseActivity {

    private File photoFile = null;
    /**
     * Set by the mere presence of a "crop" extra; the extra's value is never read.
     */
    private boolean isCrop = false;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        Intent intent = getIntent();
        if (intent.hasExtra("crop")) {
            isCrop = true;
        }

        // Recreated while the picker or the crop is in front: its result goes to the file it was
        // given.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
            return;
        }
        // Only the path is fixed here. The file itself is written later, by the crop app or by
        // saveBitmap.
        photoFile = createImageFile();
        pickImage(isCrop);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
    }

    private File createImageFile() {
        // Named by the current time in milliseconds, so two calls within the same millisecond
        // would get the same name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(FileUtil.getDirPath(context, "data"), fileName);
        File parentDir = imageFile.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        return imageFile;
    }

    private void pickImage(boolean doCrop) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (doCrop) {
            startActivityForResult(intent, 1001);
        } else {
            startActivityForResult(intent, 1002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or crop app finishes without setResult, so the caller receives
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: // 裁剪后的图片
                    finishWithPath(photoFile.getAbsolutePath());
                    break;
                case 1001: // 从相册选择图片，需要裁剪
                    if (data != null) {
                        // 300 by 300 output with a 3:3 aspect gives a square crop. If data is null
                        // here, the break reaches super and the activity stays open with nothing
                        // started.
                        this.cropImage(data.getData(), 300, 300);
                    }
                    break;
                case 1002: // 从相册选择图片，不裁剪
                    // Without data, the return below skips super and leaves the activity open.
                    if (data != null) {
                        // An IOException finishes the activity with no result set.
                        try {
                            Bitmap bitmap = BitmapUtil.decodeSampledUri(this, data.getData());
                            String absolutePath = photoFile.getAbsolutePath();
                            BitmapUtil.saveBitmap(bitmap, absolutePath);
                            finishWithPath(absolutePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            finish();
                        }
                        break;
                    }
                    return;
            }
            // Reached after the 1000 and 1001 branches, after a successful 1002, and for unknown
            // request codes.
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            finish();
        }
    }

    private void finishWithPath(String path) {
        Intent intent = new Intent();
        // The caller's own extras, "crop" included, are echoed back alongside the path.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The one-argument encode uses the platform default charset; "/a b.jpg" becomes
        // "%2Fa+b.jpg", so the receiver must decode it.
        bundle.putString("path", URLEncoder.encode(path));
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void cropImage(Uri uri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false, the crop app writes to EXTRA_OUTPUT instead of putting a bitmap
        // in the result; request 1000 then reads photoFile.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 1000);
    }
}
