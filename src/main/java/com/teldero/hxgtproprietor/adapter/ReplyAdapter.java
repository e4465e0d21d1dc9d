/*
 * Turns a list of Reply items into RecyclerView rows. RecyclerAdapter holds the context and the
 * list as data, onCreateViewHolder inflates item_reply, and each holder looks up its four views
 * once and then fills them on every bind.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.Reply;

import java.util.List;

/**
 * The replies to a proposal: who wrote each one, their avatar, the text and when.
 */
public class ReplyAdapter extends RecyclerAdapter<ReplyAdapter.ReplyViewHolder, Reply> {

    public ReplyAdapter(Context context, List<Reply> replies) {
        super(context, replies);
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater does not apply the layout parameters of the
        // item's root.
        return new ReplyViewHolder(View.inflate(context, R.layout.item_reply, null));
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        private ImageView head;
        private TextView name;
        private TextView content;
        private TextView time;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.reply_head);
            name = (TextView) itemView.findViewById(R.id.reply_name);
            content = (TextView) itemView.findViewById(R.id.reply_content);
            time = (TextView) itemView.findViewById(R.id.reply_time);
        }

        public void bind(Reply reply) {
            name.setText(reply.getUserRealName());
            content.setText(reply.getContent());
            time.setText(reply.getTimeNow());
            // Reset to the default avatar first because holders are reused. Without it, a row with
            // no image URL would keep the previous reply's picture.
            head.setImageResource(R.mipmap.default_head);
            // With an empty or null URL the default avatar stays. Otherwise ImageLoader replaces
            // it once the image loads.
            if (!TextUtils.isEmpty(reply.getUserImgUrl())) {
                ImageLoader.getInstance().displayImage(reply.getUserImgUrl(), head);
            }
        }
    }
}
