/*
 * Downloads a new app package and shows its progress, then hands the finished file to the system
 * installer. The constructor fixes the target path and clears any earlier copy. onCreate binds the
 * progress views and then starts a three-thread DownloadTask. The listener's callbacks update
 * those views until onFinish or onError closes the dialog. The user cannot cancel the dialog, so
 * only those two callbacks end it.
 */
package com.teldero.hxgtproprietor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.network.DownloadTask;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;

import java.io.File;

/**
 * app内部版本更新弹窗
 */
public class AppUpdateDialog extends AlertDialog {
    private String url;
    private String apkPath;
    private TextView percentView;
    private TextView sizeView;
    private TextView completeView;
    private ProgressBar progressBar;

    private Context context;

    /**
     * Writes download progress into the bound views, which onCreate sets before it builds the
     * task. Percent uses integer math: 1,250,000 of 5,000,000 bytes gives 125,000,000 / 5,000,000
     * = 25%.
     */
    private DownloadTask.DownloadListener downloadListener = new DownloadTask.DownloadListener() {
        @Override
        public void onSizeProgress(long size, long completeSize) {
            progressBar.setMax((int) size);
            progressBar.setProgress((int) completeSize);
            sizeView.setText("/" + size);
            completeView.setText(String.valueOf(completeSize));
            percentView.setText(completeSize * 100 / size + "%");

        }

        @Override
        public void onProgress(long completeSize) {
            progressBar.setProgress((int) completeSize);
            completeView.setText(String.valueOf(completeSize));
            // Takes the total size from the bar's max, which onSizeProgress set earlier.
            percentView.setText(completeSize * 100 / progressBar.getMax() + "%");
        }

        @Override
        public void onThreadFinish(int threadId) {
            Log.e("AppUpdateDialog", "Thread " + threadId + "End");
        }

        @Override
        public void onThreadError(int threadId, String errorMsg) {
            Log.e("AppUpdateDialog", "Thread " + threadId + errorMsg);
        }

        @Override
        public void onFinish() {
            // Dismisses first, then opens the installer on the file written to apkPath.
            dismiss();
            installApk(new File(apkPath));
        }

        @Override
        public void onError() {
            dismiss();
            ToastUtil.showToastRes(context, R.string.mine_download_error);
        }
    };

    public AppUpdateDialog(Context context, String url) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.context = context;
        this.url = url;
        // Creates the parent directory if it is absent and deletes any old package at the same
        // path, so the download starts from an empty file.
        File file = new File(FileUtil.getDirPath(context, "apk"), "HXGTProprietor.apk");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        this.apkPath = file.getAbsolutePath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        percentView = (TextView) findViewById(R.id.update_percent);
        sizeView = (TextView) findViewById(R.id.update_size);
        completeView = (TextView) findViewById(R.id.update_complete);
        progressBar = (ProgressBar) findViewById(R.id.mProgressBar);

        // The views must be found before the download starts, because the listener writes to them
        // from its first callback.
        new DownloadTask.Builder(context)
                .setUrl(url)
                .setFilePath(apkPath)
                .setThreadCount(3)
                .setListener(downloadListener)
                .build()
                .startDownload();

        // Back presses and outside taps are ignored, so the dialog stays until the download
        // finishes or fails.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 安装应用
     */
    private void installApk(File file) {
        // Does nothing when the file is null or missing.
        if (file != null && file.exists()) {
            // NEW_TASK is added because the stored context may not be an Activity.
            Intent intent = new Intent();
            //执行动作
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // 执行的数据类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // android 7.0 以后版本
                // 临时获得apk安装权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // From Android 7.0 the file is exposed through a FileProvider content URI, with
                // URI permissions granted to the installer. The authority must match the
                // provider's declared authority, or getUriForFile throws.
                String authority = "com.teldero.hxgtproprietor.provider";
                Uri contentUri = FileProvider.getUriForFile(context, authority, file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
    }
}
