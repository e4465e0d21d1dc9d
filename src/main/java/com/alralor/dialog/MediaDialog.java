/*
 * Offers camera and album choices in a dialog. Tapping either one dismisses the dialog and then
 * calls the matching MediaListener method.
 */
package com.alralor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

/**
 * @desp 选择相机或者相册的对话框
 */

public class MediaDialog extends AlertDialog {
    private MediaListener listener;

    /**
     * The click handlers call the listener with no null check, so it must be non-null before an
     * option is tapped.
     */
    public MediaDialog(@NonNull Context context, MediaListener listener) {
        super(context, R.style.dialog_default_theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_media);

        LinearLayout camera = findViewById(R.id.dialog_camera);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onCamera();
            }
        });

        LinearLayout album = findViewById(R.id.dialog_album);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onAlbum();
            }
        });

        // Back and outside touch close the dialog without calling either listener method.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public interface MediaListener {
        void onCamera();
        void onAlbum();
    }

}
