/*
 * Loads images scaled down to about screen size and saves bitmaps as JPEG files near 100 KB. Both
 * decode methods first read only the bounds, pick a sample size with calculateInSampleSize, then
 * decode again at that size. They return null when the bounds cannot be read. saveBitmap lowers
 * JPEG quality step by step until the output fits.
 */
package com.teldero.hxgtproprietor.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * bitmap的工具类
 */

public class BitmapUtil {
    /**
     * 按文件路径加载图片
     */
    public static Bitmap decodeSampledFile(String path) {
        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This is a bounds-only pass: no pixels are allocated, and outWidth and outHeight are
        // filled, or set to -1 when decoding fails.
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        int width = options.outWidth;
        int height = options.outHeight;

        if (width != -1 && height != -1) {
            int inSampleSize = calculateInSampleSize(width, height);

            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = inSampleSize;
            sampleOptions.inDither = true;
            sampleOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // The second pass decodes pixels at 1/inSampleSize of each side; the decoder may round
            // that size down to a power of two.
            bitmap = BitmapFactory.decodeFile(path, sampleOptions);
        }
        return bitmap;
    }

    /**
     * 从Uri加载图片
     *
     * @param activity context
     * @param uri      图片地址
     */
    public static Bitmap decodeSampledUri(Activity activity,
                                          Uri uri) throws IOException {
        Bitmap bitmap = null;
        // Throws IOException when the uri cannot be opened.
        InputStream in = activity.getContentResolver().openInputStream(uri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        // Calculate inSampleSize
        int width = options.outWidth;
        int height = options.outHeight;

        if (width != -1 && height != -1) {
            int inSampleSize = calculateInSampleSize(width, height);

            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = inSampleSize;
            sampleOptions.inDither = true;
            sampleOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // The first stream was consumed by the bounds pass, so a fresh stream is opened for
            // the real decode.
            InputStream sampleIn = activity.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(sampleIn, null, sampleOptions);
            sampleIn.close();
        }
        return bitmap;
    }

    /**
     * 保存bitmap到路径下
     */
    public static void saveBitmap(Bitmap bmp, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Quality steps down 100, 80, 60, 40, 20, 0 while the buffer exceeds 100 KB by integer
        // division, that is, at least 103,424 bytes. For example, 300 KB at 100 and 150 KB at 80
        // keep going, then 90 KB stops the loop at 60. At quality 0 the loop ends even if the
        // output is still larger.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        while (baos.toByteArray().length / 1024 > 100 && quality > 0) {
            baos.reset();
            quality -= 20;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The bitmap is compressed again, straight into the file, at the quality found.
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        out.close();
    }

    /**
     * 按照参考坐标比例计算图片放量倍数
     */
    private static int calculateInSampleSize(int width, int height) {
        // The reference size is 480 by 800. Landscape or square images scale by width over 480,
        // portrait ones by height over 800, truncated. So 1920x1080 gives 4, 1080x1920 gives 2
        // from 2.4, and images within the reference keep 1.
        final float eyeW = 480;
        final float eyeH = 800;
        int inSampleSize = 1;
        if (width >= height && width > eyeW) {
            inSampleSize = (int) (width / eyeW);
        } else if (width < height && height > eyeH) {
            inSampleSize = (int) (height / eyeH);
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        return inSampleSize;
    }
}
