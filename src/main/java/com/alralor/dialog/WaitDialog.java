/*
 * Shows the wait layout as a dialog that back and outside touch cannot close, so whoever shows it
 * must dismiss it.
 */
package com.alralor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 加载等待的dialog，只负责展现。事件的调用得弹出者自己处理
 */
public class WaitDialog extends AlertDialog{
    public WaitDialog(Context context) {
        super(context, R.style.dialog_no_action_bar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wait);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
