/*
 * Feeds a list to the wheel widget. The count is the list size, or 0 for a null list, and each
 * label comes from TextItem.getText. Elements that do not implement TextItem get a null label.
 */
package com.alralor.dialog;

import android.content.Context;

import com.alralor.wheel.WheelTextAdapter;

import java.util.List;

/**
 * 泛型列表的轮子适配器
 */
public class ListWheelAdapter<T> extends WheelTextAdapter {
    private List<T> items;

    protected ListWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (items != null) {
            T item = items.get(index);
            if (item instanceof TextItem) {
                return ((TextItem) item).getText();
            }
        }
        return null;
    }
}
