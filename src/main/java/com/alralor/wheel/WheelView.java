/*
 * Keeps one current index plus a pixel offset for the drag in progress. onTouchEvent moves the
 * offset and shifts the index once the drag reaches half a row, onDraw places each row by both
 * values, and release clears the offset. Until setViewAdapter is called, only the two lines are
 * drawn.
 */
package com.alralor.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker wheel: the adapter's items in rows, the current one in the middle between two
 * lines. Dragging turns the wheel; on release it settles on the row nearest the middle.
 */
public class WheelView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    /**
     * Sets both the measured height and the rows painted: 5 gives 200dp of height and draws seven
     * rows.
     */
    private int visibleItems = 5;
    private WheelTextAdapter adapter;
    private int currentItem;
    private float lastY;
    /**
     * Pixel shift of the rows, positive when dragged down. It stays within half a row during a
     * move except at either end, and is zeroed on release.
     */
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Row height is 40dp, 120 px at density 3, and is fixed at construction.
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        // Index and offset restart at 0, so an index from the previous adapter never points past
        // the new item count.
        currentItem = 0;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows of height, but resolveSize lets an exact or smaller limit
        // from the parent win.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        // One row beyond visibleItems/2 is drawn on each side, so a row sliding in during a drag
        // already shows at the edge.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= getItemCount()) {
                continue;
            }
            CharSequence text = adapter.getItemText(i);
            if (text == null) {
                continue;
            }
            float y = centerY + (i - currentItem) * itemHeight + offset;
            textPaint.setColor(i == currentItem ? 0xFF303030 : 0xFF9A9692);
            // ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the glyphs centre on y.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows passed the middle become the current item; the rest stays as offset.
                int rows = Math.round(offset / itemHeight);
                // With itemHeight 120, currentItem 4 and offset 70: rows is 1, target is 3, and
                // offset becomes 70 - 120 = -50. At either end the target stays put, so the offset
                // keeps growing with the drag.
                int target = Math.max(0, Math.min(getItemCount() - 1, currentItem - rows));
                offset -= (currentItem - target) * itemHeight;
                currentItem = target;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the offset snaps the current row to the middle without animation, and a
                // cancel does the same, so no row is left off-centre.
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
