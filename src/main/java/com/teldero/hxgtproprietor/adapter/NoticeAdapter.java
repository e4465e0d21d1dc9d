/*
 * Binds a list of notices to RecyclerView rows, each showing a title, a publish time and an
 * optional picture. It uses the context, data list and click listener inherited from
 * RecyclerAdapter. onCreateViewHolder inflates item_notice and attaches the shared click listener
 * to the row. onBindViewHolder casts the item at that position to Notice and fills the holder.
 * Each bound row view carries its Notice as its tag.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.Notice;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 公告列表适配器
 */

public class NoticeAdapter extends RecyclerAdapter {
    private ImageLoader imageLoader;

    public NoticeAdapter(Context context, List notices) {
        super(context, notices);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NoticeViewHolder; each data
        // element must be a Notice for the cast in bindNoticeViewHolder to succeed.
        bindNoticeViewHolder((NoticeViewHolder) holder, position);
    }

    public NoticeViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_notice, null);
        return new NoticeViewHolder(view);
    }

    public void bindNoticeViewHolder(NoticeViewHolder holder, int position) {
        holder.bind((Notice) data.get(position));
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView image;
        private TextView titleView;
        private TextView dateView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rootView.setOnClickListener(clickListener);
            image = (ImageView) itemView.findViewById(R.id.notice_image);
            titleView = (TextView) itemView.findViewById(R.id.notice_title);
            dateView = (TextView) itemView.findViewById(R.id.notice_date);
        }

        public void bind(Notice data) {
            titleView.setText(data.getTitle());
            dateView.setText(data.getPublishtime());
            // Rows are recycled, so any pending load for the previous notice is cancelled and the
            // default image shown first. Otherwise an old download could finish into this row, or
            // a notice without a photo would keep the previous row's picture.
            imageLoader.cancelDisplayTask(image);
            image.setImageResource(R.mipmap.default_image);
            if (!TextUtils.isEmpty(data.getPhoto())) {
                imageLoader.displayImage(data.getPhoto(), image);
            }

            // The tag is set on every bind, so it matches the notice now displayed.
            rootView.setTag(data);
        }
    }
}
