// Working replacement for the pull-to-refresh library (com.jingchen.pulltorefresh), which no registry
// serves: the content view of a PullToRefreshLayout tells whether it can be pulled.
package com.jingchen.pulltorefresh;

public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
