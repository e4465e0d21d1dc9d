/*
 * Base adapter that holds a context and an item list, counts rows from the list, and routes view
 * clicks to a single item listener. Subclasses supply view creation and binding.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class RecyclerAdapter<T extends RecyclerView.ViewHolder, K>
        extends RecyclerView.Adapter<T> {
    protected Context context;
    protected List<K> data;

    public RecyclerAdapter(Context context, List<K> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only the reference is swapped. The caller must still notify the adapter so the RecyclerView
     * redraws.
     */
    public void setData(List<K> data) {
        this.data = data;
    }

    protected OnItemClickListener<K> itemClickListener;

    /**
     * Every holder shares this listener. It reports whatever object the clicked view carries as
     * its tag, so each subclass must tag the view it registers. An untagged view reports null.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onItemClick((K) v.getTag());
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener<K> {
        void onItemClick(K data);
    }

    public void setOnItemClickListener(OnItemClickListener<K> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
