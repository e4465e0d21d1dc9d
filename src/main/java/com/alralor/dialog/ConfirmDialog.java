/*
 * Two-button confirmation dialog set up through ConfirmBuilder. The builder collects a context,
 * title and button text resource ids, an optional data value and a listener, and create() hands
 * the builder to the dialog. onCreate reads those fields when the dialog is first shown, so the
 * dialog must come from ConfirmBuilder.create rather than the Context constructor. The left button
 * dismisses and calls onConfirm with the data; the right one dismisses and calls onCancel.
 */
package com.alralor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 确认对话框，从左到右分为左边按钮、右边按钮
 */
public class ConfirmDialog extends AlertDialog {
    private ConfirmBuilder builder;
    private TextView titleView;
    private Button leftButton;
    private Button rightButton;

    public ConfirmDialog(ConfirmBuilder builder) {
        this(builder.context);
        // Assigned after this(...), because the Context constructor leaves builder unset; nothing
        // reads it until onCreate.
        this.builder = builder;
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog_default_theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        //标题
        titleView = findViewById(R.id.confirm_title);
        titleView.setText(builder.titleResId);

        //左按钮
        leftButton = findViewById(R.id.confirm_left);
        // An unset id stays at the int default of 0, so the layout's own button text is kept.
        if (builder.leftTextResId > 0) {
            leftButton.setText(builder.leftTextResId);
        }

        //右按钮
        rightButton = findViewById(R.id.confirm_right);
        if (builder.rightTextResId > 0) {
            rightButton.setText(builder.rightTextResId);
        }

        //添加事件
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs. With a null listener the click
                // only dismisses.
                dismiss();

                if (builder.listener != null) {
                    builder.listener.onConfirm(builder.data);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                if (builder.listener != null) {
                    builder.listener.onCancel();
                }
            }
        });

        //不能点背景取消
        setCancelable(false);
        // With both calls disabled, back and outside touch do nothing, so only the two buttons
        // close the dialog and reach the listener.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * onConfirm receives the builder's data value, which is null if setData was never called.
     */
    public interface ConfirmListener<T> {
        void onConfirm(T data);

        void onCancel();
    }

    /**
     * The generic T ties setData to ConfirmListener.onConfirm. Every setter returns the builder
     * for chaining.
     */
    public static class ConfirmBuilder<T> {
        private Context context;
        private int titleResId;
        private int leftTextResId;
        private int rightTextResId;
        private T data;
        private ConfirmListener<T> listener;

        public ConfirmBuilder(Context context) {
            this.context = context;
        }

        public ConfirmBuilder<T> setTitle(int title) {
            this.titleResId = title;
            return this;
        }

        public ConfirmBuilder<T> setLeftText(int text) {
            this.leftTextResId = text;
            return this;
        }

        public ConfirmBuilder<T> setRightText(int text) {
            this.rightTextResId = text;
            return this;
        }

        public ConfirmBuilder<T> setData(T data) {
            this.data = data;
            return this;
        }

        public ConfirmBuilder<T> setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog create() {
            return new ConfirmDialog(this);
        }
    }
}
