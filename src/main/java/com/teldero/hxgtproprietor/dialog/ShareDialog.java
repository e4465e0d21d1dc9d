/*
 * Shows a full-width dialog pinned to the bottom of the screen with two choices, dialogSms and
 * dialogWx. A tap reports the chosen one to an optional ShareListener, then closes the dialog.
 * ButterKnife injects the views through ShareDialog_ViewBinding, and the listener can be set at
 * any time before a tap.
 */
package com.teldero.hxgtproprietor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;

/**
 * 分享好友弹窗
 */
public class ShareDialog extends Dialog {
    private ShareListener listener;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.dialog_no_action_bar);
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Left non-private so the generated binding can assign it directly.
     */
    @BindView(R.id.dialog_sms)
    RelativeLayout dialogSms;

    @BindView(R.id.dialog_wx)
    RelativeLayout dialogWx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        dialogSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes on a tap whether or not one is set.
                if (listener != null) {
                    listener.onSmsClick();
                }
                dismiss();
            }
        });

        dialogWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWxClick();
                }
                dismiss();
            }
        });

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The dialog spans the full width, takes the height of its content and sits at the bottom,
        // with its own window animation.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialogWindow.setWindowAnimations(R.style.dialog_select_theme);
    }

    /**
     * Callbacks for the two choices, invoked from the click handlers on the UI thread.
     */
    public interface ShareListener {
        void onSmsClick();

        void onWxClick();
    }
}
