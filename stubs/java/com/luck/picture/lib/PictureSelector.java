// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry here serves, written from the
// app's calls: it opens the system image picker and turns the picked images into LocalMedia with real file
// paths (content is copied to a file), compressed when the selection asked for it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The last selection's settings; like the library, one selection runs at a time. */
    static PictureSelectionModel current;
    static Context appContext;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        current = new PictureSelectionModel(this, mimeType);
        return current;
    }

    /**
     * The picked images of the picker's result: a data Uri or a ClipData of Uris (file or content),
     * at most maxSelectNum of them.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel model = current;
        int max = model != null ? model.maxSelectNum : uris.size();
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            String path = toPath(uris.get(i), i);
            if (path == null) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            if (model != null && model.compress) {
                media.setCompressed(true);
                media.setCompressPath(compress(path, model.minimumCompressSize));
            }
            result.add(media);
        }
        return result;
    }

    private static String toPath(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
        File out = new File(dir("picture_selector"), System.currentTimeMillis() + "_" + index + "." + (ext != null ? ext : "jpg"));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Images up to minimumKb are kept as they are; larger ones are scaled to 1280px at most and saved as JPEG. */
    private static String compress(String path, int minimumKb) {
        File source = new File(path);
        if (source.length() <= minimumKb * 1024L) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(dir("picture_compress"), System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }

    private static File dir(String name) {
        File dir = new File(appContext.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }
}
