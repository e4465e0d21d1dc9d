/*
 * Lists Record items in a RecyclerView with the item_record layout, showing four text fields, a
 * head image and a picture. A limited flag, fixed at construction, caps the visible count at five
 * without changing the list itself. Unlike the other rows here, only the picture is clickable: it
 * carries the Record as its tag and passes clicks to the base class's shared listener.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.Record;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecordAdapter extends RecyclerAdapter<RecordAdapter.RecordViewHolder, Record> {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Set once in the constructor. When it is true, getItemCount reports at most five rows.
     */
    private boolean limited = false;

    public RecordAdapter(Context context, List<Record> data, boolean limit) {
        super(context, data);
        this.limited = limit;
        // The loader and options are built once per adapter, and every holder it creates uses the
        // same pair, which caches pictures in memory and on disk.
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public RecordViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_record, null);
        return new RecordViewHolder(itemView);
    }

    public void bindItemHolder(RecordViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so when limited is set only the
        // first five records are ever bound.
        Record record = data.get(position);
        holder.bind(record);
    }

    @Override
    public int getItemCount() {
        if (limited) {
            // Worked cases: null data gives 0, three records give 3, and eight records give 5.
            // Records past the fifth are never requested, because RecyclerView asks only for
            // positions below this count.
            return data == null ? 0 : data.size() < 5 ? data.size() : 5;
        }
        return super.getItemCount();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView doorNameText;
        private TextView userNameText;
        private TextView typeText;
        private TextView dateText;
        private RoundedImageView headImage;
        private RoundedImageView pictureImage;

        public RecordViewHolder(View itemView) {
            super(itemView);
            doorNameText = (TextView) itemView.findViewById(R.id.record_door_name);
            userNameText = (TextView) itemView.findViewById(R.id.record_user);
            typeText = (TextView) itemView.findViewById(R.id.record_type);
            dateText = (TextView) itemView.findViewById(R.id.record_date);
            headImage = (RoundedImageView) itemView.findViewById(R.id.record_head);
            pictureImage = (RoundedImageView) itemView.findViewById(R.id.record_picture);
            // Only the picture responds to clicks. The row itself has no listener, so a tap
            // elsewhere on the row reports nothing.
            pictureImage.setOnClickListener(clickListener);
        }

        public void bind(Record record) {
            doorNameText.setText(record.getDoorname());
            userNameText.setText(record.getUsername());
            dateText.setText(record.getDoortime());
            typeText.setText(record.getTypename());

            // The placeholder is set first, and a load starts only for a non-empty thumbnail, so a
            // recycled holder never keeps the previous record's picture when this record has none.
            pictureImage.setImageResource(R.mipmap.default_image);
            if (!TextUtils.isEmpty(record.getThumbnail()))
                imageLoader.displayImage(record.getThumbnail(), pictureImage, displayOptions);
            // The click listener reads this tag, so the tag must sit on pictureImage, the view
            // that owns the listener, and not on the row.
            pictureImage.setTag(record);

            headImage.setImageResource(R.mipmap.default_head);
            if (!TextUtils.isEmpty(record.getIcon())) {
                imageLoader.displayImage(record.getIcon(), headImage, displayOptions);
            }
        }
    }
}
