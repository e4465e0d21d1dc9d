/*
 * Builds a PopupWindow holding a vertical list of TextViews, one row per OpenType, each labelled
 * from the doors_open_types string array by ordinal. A row tap passes its type to the listener and
 * then dismisses the popup, and the dismiss listener passes null. Both callbacks read the listener
 * field only when they run, so the listener can be set or replaced at any time before a tap.
 */
package com.teldero.hxgtproprietor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.constants.OpenType;
import com.teldero.hxgtproprietor.utils.DensityUtils;

/**
 * Drop-down list of the door-record open types, one row per OpenType in its order. A tapped row
 * reports its type; every close then reports null.
 */
public class RecordPopup extends PopupWindow {

    public interface OnOpenTypeListener {
        void onOpenTypeSelected(OpenType type);
    }

    /**
     * Null until setOnOpenTypeListener is called; while it is null, both callbacks skip the
     * report.
     */
    private OnOpenTypeListener listener;

    public RecordPopup(Context context) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The array is indexed by ordinal, so it needs at least as many entries as OpenType has
        // values, or the constructor throws ArrayIndexOutOfBoundsException. Row i is always
        // OpenType.values()[i], so callers can find a type's row by its ordinal.
        String[] names = context.getResources().getStringArray(R.array.doors_open_types);
        int padding = DensityUtils.dp2px(context, 12);
        for (final OpenType type : OpenType.values()) {
            TextView row = new TextView(context);
            row.setText(names[type.ordinal()]);
            row.setTextColor(Color.DKGRAY);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOpenTypeSelected(type);
                    }
                    // Dismissing after the report also fires the dismiss listener, so one tap
                    // gives two calls, the type and then null; a listener that keeps only the last
                    // value it got ends up with null.
                    dismiss();
                }
            });
            list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The popup is focusable, takes outside touches and has a background, so a tap outside it
        // or Back closes it; each such close reports null with no type before it.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onOpenTypeSelected(null);
                }
            }
        });
    }

    public void setOnOpenTypeListener(OnOpenTypeListener listener) {
        this.listener = listener;
    }
}
