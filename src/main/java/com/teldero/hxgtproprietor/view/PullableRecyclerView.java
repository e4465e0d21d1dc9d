/*
 * Tells the pull-to-refresh container when a pull may start by asking whether the list can still
 * scroll in each direction.
 */
package com.teldero.hxgtproprietor.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jingchen.pulltorefresh.Pullable;

/**
 * The list inside a PullToRefreshLayout: it can be pulled down when scrolled to its top.
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {
    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // -1 checks upward scrolling: once none is left the list is at its top, so a pull down may
        // start.
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        // 1 checks downward scrolling, so a pull up is allowed at the bottom, or at once when the
        // content is shorter than the view.
        return !canScrollVertically(1);
    }
}
