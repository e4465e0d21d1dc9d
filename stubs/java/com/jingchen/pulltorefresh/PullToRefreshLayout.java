// Working replacement for the pull-to-refresh library (com.jingchen.pulltorefresh), which no registry
// serves, written from the app's calls: a layout whose Pullable child, pulled down past a threshold while
// it is at its top, starts a refresh (onRefresh) that lasts until refreshFinish.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public interface OnPullProcessListener {
        void onStart(View child, int childIndex);

        void onHandling(View child, int childIndex);

        void onPull(View child, float distance, int childIndex);

        void onPrepare(View child, int childIndex);

        void onFinish(View child, int childIndex);
    }

    private OnPullListener onPullListener;
    private OnPullProcessListener processListener;
    private boolean pullUpEnable = true;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private float distance;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    public void setOnRefreshProcessListener(OnPullProcessListener listener) {
        processListener = listener;
    }

    /**
     * The flag is stored but nothing reads it: pulling up is never handled and onLoadMore is never
     * called in this stub, unlike the library, where pulling the content up at its end starts a
     * load.
     */
    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /** The first child that implements Pullable, or null. */
    public View getPullableView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Ends the running refresh; refreshResult is SUCCEED or FAIL. */
    public void refreshFinish(int refreshResult) {
        // refreshResult is ignored and the content returns at once, whereas the library first
        // shows the succeed or fail state in its header before hiding it.
        refreshing = false;
        View child = getPullableView();
        if (child != null) {
            child.setTranslationY(0);
        }
        if (processListener != null) {
            // The content is back in place: the pull distance is 0 again.
            processListener.onPull(child, 0, 0);
            processListener.onFinish(child, 0);
        }
    }

    private float threshold() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View child = getPullableView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                distance = 0;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing || child == null) {
                    break;
                }
                float dy = (ev.getY() - downY) / 2;
                if (!pulling && dy > 0 && ((Pullable) child).canPullDown()) {
                    pulling = true;
                    if (processListener != null) {
                        processListener.onStart(child, 0);
                    }
                }
                if (pulling) {
                    distance = Math.max(0, dy);
                    child.setTranslationY(distance);
                    if (processListener != null) {
                        processListener.onPull(child, distance, 0);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (distance >= threshold() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        if (processListener != null) {
                            processListener.onHandling(child, 0);
                        }
                        if (onPullListener != null) {
                            onPullListener.onRefresh(this);
                        }
                    } else {
                        child.setTranslationY(0);
                        if (processListener != null) {
                            processListener.onPrepare(child, 0);
                        }
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
