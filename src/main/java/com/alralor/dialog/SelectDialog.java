/*
 * Bottom-sheet picker that shows the items on a WheelView through ListWheelAdapter. Confirm passes
 * the element at the wheel's current position, with that index, to SelectListener. A null list
 * becomes an empty one, and with no items confirm only dismisses. Cancel, back and outside touch
 * close the dialog with no callback.
 */
package com.alralor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alralor.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉的选项对话框
 */
public class SelectDialog<T> extends Dialog {
    private SelectListener listener;
    private Context context;
    private List<T> items;
    private WheelView wheelView;

    public SelectDialog(@NonNull Context context, List<T> items, SelectListener listener) {
        super(context, R.style.dialog_no_action_bar);
        this.context = context;
        // The empty list lets the confirm handler call isEmpty without a null check.
        if (items == null) {
            this.items = new ArrayList();
        } else {
            this.items = items;
        }
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);

        //事件
        TextView confirm = findViewById(R.id.dialog_select_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // With an empty list there is nothing to pass, so the handler stops after
                // dismissing.
                if (items.isEmpty()) {
                    return;
                }

                // position is the wheel's index into the same list that the adapter shows.
                int position = wheelView.getCurrentItem();
                T item = items.get(position);
                listener.onSelect(item, position);
            }
        });

        TextView cancel = findViewById(R.id.dialog_select_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        wheelView = findViewById(R.id.wheel_view);
        //一次显示的选项数
        wheelView.setVisibleItems(8);
        ListWheelAdapter adapter = new ListWheelAdapter(context, items);
        wheelView.setViewAdapter(adapter);

        //可以点击背景取消
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //从底部展现
        Window window = this.getWindow();

        // Anchored to the bottom at full width and content height, with the window animations
        // taken from dialog_select_theme.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_select_theme);
    }

    public interface SelectListener<T> {
        void onSelect(T item, int position);
    }

}
