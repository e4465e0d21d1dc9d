/*
 * Shows a list of Active items in a RecyclerView, one row per item with a title, text, creation
 * time and an optional picture. Rows are created and bound through createHolder and bindHolder.
 * The list, the context and the row click listener come from the RecyclerAdapter base class. Each
 * bound row's root view carries its Active as a tag, so the shared click listener can read which
 * item was tapped.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.Active;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActiveAdapter extends RecyclerAdapter {

    private ImageLoader imageLoader;  //图片加载
    private DisplayImageOptions displayOptions;

    public ActiveAdapter(Context context, List data) {
        super(context, data);
        // One shared loader serves every row, and images are cached in memory and on disk so
        // scrolling back to a row does not fetch the image again.
        imageLoader = ImageLoader.getInstance();
        //显示图片选项
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so this cast succeeds.
        bindHolder((ActiveViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ActiveViewHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout attributes on the row's root in the
        // XML are not applied.
        View rootView = View.inflate(context, R.layout.item_active, null);
        return new ActiveViewHolder(rootView);
    }

    public void bindHolder(ActiveViewHolder holder, int position) {
        //绑定上数据
        holder.bind((Active)data.get(position));
    }

    public class ActiveViewHolder extends RecyclerView.ViewHolder{

        private View rootView;

        public ActiveViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // The listener is inherited and shared by all rows; it tells rows apart through the
            // tag set in bind.
            rootView.setOnClickListener(clickListener);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.active_title)
        TextView activeTitle;   //标题
        @BindView(R.id.active_image)
        RoundedImageView activeImage;  //醒目图片
        @BindView(R.id.active_info)
        TextView activeInfo;  //内容
        @BindView(R.id.active_date)
        TextView activeDate;  //发布日期

        public void bind(Active active){
            rootView.setTag(active);
            activeTitle.setText(active.getTitle());
            activeInfo.setText(active.getText());
            activeDate.setText(active.getCreatetime());
            // A recycled row may still have a load running for its previous item. Cancelling it
            // first stops that image from landing on this row after the placeholder is set.
            imageLoader.cancelDisplayTask(activeImage);
            activeImage.setImageResource(R.mipmap.default_image);
            // With no photo path the placeholder stays.
            if (!TextUtils.isEmpty(active.getPhoto())){
                imageLoader.displayImage(active.getPhoto(), activeImage, displayOptions);
            }
        }

    }

}
