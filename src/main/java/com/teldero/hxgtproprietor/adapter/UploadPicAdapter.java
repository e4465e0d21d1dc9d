/*
 * Shows the picked pictures and, while there are fewer than MAX_PICS, one trailing add cell. Item
 * count and view type both come from the size of data. Each bind stores the row's position as the
 * cell's tag, and one shared click listener uses that tag to report either onDeletePic or onAddPic
 * to the registered OnPicActionListener.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.UploadPic;

import java.util.List;

/**
 * The picked pictures in a strip, followed by an "add" cell while there are fewer than five.
 * Tapping a picture asks to delete it; tapping the add cell asks for more pictures.
 */
public class UploadPicAdapter extends RecyclerAdapter<RecyclerView.ViewHolder, UploadPic> {
    private static final int MAX_PICS = 5;
    private static final int TYPE_PIC = 0;
    private static final int TYPE_ADD = 1;

    public interface OnPicActionListener {
        void onAddPic(int position);

        void onDeletePic(int position);
    }

    private OnPicActionListener picActionListener;

    public UploadPicAdapter(Context context, List<UploadPic> pics) {
        super(context, pics);
    }

    public void setOnPicActionListener(OnPicActionListener listener) {
        this.picActionListener = listener;
    }

    private int getPicCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        int count = getPicCount();
        // For example, 3 pictures give 4 items with the add cell at index 3, and 5 pictures give 5
        // items with no add cell.
        return count < MAX_PICS ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the picture count are the add cell. Only the last position can be
        // one, and only when the count is below MAX_PICS.
        return position < getPicCount() ? TYPE_PIC : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_PIC ? R.layout.item_upload_pic : R.layout.item_upload_add;
        View view = View.inflate(context, layout, null);
        // One listener serves every cell. It tells cells apart only by the position tag set in
        // onBindViewHolder.
        view.setOnClickListener(cellClickListener);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Refreshed on every bind, so a recycled cell reports its current position when tapped.
        holder.itemView.setTag(position);
        if (getItemViewType(position) == TYPE_PIC) {
            ImageView image = (ImageView) holder.itemView.findViewById(R.id.upload_pic_image);
            ImageLoader.getInstance().displayImage(data.get(position).getPath(), image);
        }
    }

    private View.OnClickListener cellClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (picActionListener == null) {
                return;
            }
            int position = (Integer) v.getTag();
            // A position below the picture count is a picture cell, so it means delete. The add
            // cell's position equals the count, e.g. 3 with three pictures.
            if (position < getPicCount()) {
                picActionListener.onDeletePic(position);
            } else {
                picActionListener.onAddPic(position);
            }
        }
    };
}
