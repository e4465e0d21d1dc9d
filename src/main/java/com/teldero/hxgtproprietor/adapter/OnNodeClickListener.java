package com.teldero.hxgtproprietor.adapter;

/**
 * Called with the node (or item) that was tapped.
 */
public interface OnNodeClickListener<T> {
    void onNodeClick(T t);
}
