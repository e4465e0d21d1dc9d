/*
 * Shows a list of Police items in a RecyclerView, one item_police row each, with two text fields
 * and the first picture from the item's image list. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which pass the work to createItemHolder and bindItemHolder, and the holder
 * then fills its views from the item. A click on a row goes through the base class's shared
 * clickListener, which reads the Police stored as the row's tag.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.DisplayImg;
import com.teldero.hxgtproprietor.pojo.Police;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PoliceAdapter extends RecyclerAdapter<PoliceAdapter.PoliceViewHolder, Police> {
    public PoliceAdapter(Context context, List<Police> data) {
        super(context, data);
    }

    /**
     * Universal Image Loader's process-wide singleton. It must be initialised with a configuration
     * before the first displayImage call, or that call throws.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Every row shares this one options object. Because it caches in memory and on disk, a picture
     * that scrolls back into view loads without another download.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true).build();

    @Override
    public PoliceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PoliceViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public PoliceViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_police, null);
        return new PoliceViewHolder(itemView);
    }

    public void bindItemHolder(PoliceViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so this lookup stays inside
        // data.
        Police police = data.get(position);
        holder.bind(police);
    }

    public class PoliceViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView typeText;
        private TextView dateText;
        private ImageView image;

        public PoliceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // The row registers the adapter's shared listener. That listener works only because
            // bind stores the Police as this view's tag.
            rootView.setOnClickListener(clickListener);
            typeText = (TextView) itemView.findViewById(R.id.police_type);
            dateText = (TextView) itemView.findViewById(R.id.police_date);
            image = (ImageView) itemView.findViewById(R.id.police_image);
        }

        public void bind(Police police) {
            typeText.setText(police.getContent());
            dateText.setText(police.getCreatetime());
            // Holders are recycled, so the previous item's pending load is cancelled and the
            // placeholder is set first. Otherwise an item with a null or empty image list would
            // show the previous item's picture.
            imageLoader.cancelDisplayTask(image);
            image.setImageResource(R.mipmap.default_image);
            List<DisplayImg> imgarr = police.getImgarr();
            // Only the first entry is shown: with three images, imgarr.get(0) is loaded and the
            // other two are ignored.
            if (imgarr != null && imgarr.size() > 0)
                imageLoader.displayImage(imgarr.get(0).getImg(), image, displayOptions);
            // The tag is set on every bind, so a click on a recycled row reports the item it now
            // shows, not the one it held before.
            rootView.setTag(police);
        }
    }
}
