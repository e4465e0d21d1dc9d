package com.teldero.hxgtproprietor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jingchen.pulltorefresh.Pullable;

/**
 * The scrolling content of a PullToRefreshLayout: it can be pulled down only at its top, never up.
 */
public class TopScrollView extends ObservableScrollView implements Pullable {

    public TopScrollView(Context context) {
        super(context);
    }

    public TopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }
}
