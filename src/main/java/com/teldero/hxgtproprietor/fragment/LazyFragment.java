/*
 * Defers a one-time data load until the view exists and the fragment is visible. Whichever of
 * onActivityCreated or setUserVisibleHint first sees both conditions calls lazyLoad, and needLoad
 * then stays false so later visibility changes never reload.
 */
package com.teldero.hxgtproprietor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class LazyFragment extends BaseFragment {
    /**
     * 是否还需要加载数据
     */
    private boolean needLoad = true;
    /**
     * View 是否已创建（onActivityCreated 之后为 true）
     */
    private boolean isViewCreated = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        isViewCreated = true;
        // Covers a fragment that was already marked visible before its view was created.
        if (getUserVisibleHint() && needLoad) {
            needLoad = false;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needLoad && isViewCreated) {
            needLoad = false;
            lazyLoad();
        }
    }

    /**
     * 只有当 fragment view 创建之后并且对用户可见的时候，
     * 才会去执行懒加载
     */
    public abstract void lazyLoad();

}
