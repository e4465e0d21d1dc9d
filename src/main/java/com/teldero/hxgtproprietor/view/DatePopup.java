/*
 * Builds a drop-down window in code, holding a DatePicker above a full-width OK button. The picker
 * opens on the year, month and day of the Calendar passed in; OK copies that Calendar, sets the
 * picked date on the copy, hands it to the listener if one is set, and closes the window either
 * way.
 */
package com.teldero.hxgtproprietor.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.teldero.hxgtproprietor.R;

import java.util.Calendar;

/**
 * Drop-down date picker that starts on the given date; OK reports the picked day as a new
 * Calendar.
 */
public class DatePopup extends PopupWindow {

    public interface OnDateSelectListener {
        void onDateSelected(Calendar c);
    }

    private OnDateSelectListener listener;

    public DatePopup(Activity activity, final Calendar initial) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(activity);
        // The null change listener means the picker's value is only read when OK is pressed.
        picker.init(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH), null);
        content.addView(picker);
        Button ok = new Button(activity);
        ok.setText(R.string.dialog_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cloning leaves the caller's Calendar unchanged and keeps its time of day and
                // time zone; only year, month and day change. Month is zero-based in both
                // DatePicker and Calendar, so it needs no adjustment.
                Calendar c = (Calendar) initial.clone();
                c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (listener != null) {
                    listener.onDateSelected(c);
                }
                dismiss();
            }
        });
        content.addView(ok, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable and outside-touchable with a background set let a tap outside close the popup
        // without reporting a date.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }
}
