/*
 * Reserves dividerSize pixels below each item through getItemOffsets and fills that same band in
 * onDraw, so the gap and the painted line always have the same height.
 */
package com.teldero.hxgtproprietor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line (1px by default) or a gap of the given size under each item of a vertical list.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int dividerSize = 1;

    public RecycleViewDivider(Context context) {
        paint.setColor(0xFFE5E5E5);
    }

    /**
     * Returns this for chaining. Set it before the list lays out, because the offsets are read
     * during layout.
     */
    public RecycleViewDivider setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The band starts at the child's bottom edge and spans the parent's width minus its
            // horizontal padding; with dividerSize 20 it covers bottom to bottom + 20, which is
            // exactly the gap getItemOffsets left.
            int top = child.getBottom();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
        }
    }
}
