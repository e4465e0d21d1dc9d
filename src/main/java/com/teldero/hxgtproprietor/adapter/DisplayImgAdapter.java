/*
 * Shows up to five thumbnails from a list of image paths and reports taps by position. Images load
 * through the shared ImageLoader. bind tags each image view with its position, and the one
 * clickListener reads that tag and passes it to ImageClickListener.onSelect. setImagePaths
 * rebuilds the list from plain path strings but leaves refreshing the view to the caller.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.DisplayImg;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DisplayImgAdapter extends RecyclerView.Adapter {

    public interface ImageClickListener{
        void onSelect(int position);  //点击回调方法
    }

    private Context context;
    private List<DisplayImg> images;
    private ImageClickListener listener;

    private ImageLoader imageLoader;

    public DisplayImgAdapter(Context context, List<DisplayImg> images){
        this.context = context;
        this.images = images;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Wraps each path in a new DisplayImg, keeping list order. imagePaths must not be null, since
     * the loop walks it directly. Empty paths are kept and simply show no image.
     */
    public void setImagePaths(List<String> imagePaths) {
        List<DisplayImg> displayImgs = new ArrayList<>();
        for (String imagePath : imagePaths) {
            DisplayImg img = new DisplayImg();
            img.setImg(imagePath);
            displayImgs.add(img);
        }
        this.images = displayImgs;
    }

    public void setListener(ImageClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RepairImgViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five: seven images give 5 rows, three give 3, and a null list
        // gives 0. Items past the fifth are never bound.
        if (images == null){
            return 0;
        } else if (images.size() > 4){
            return 5;
        } else return images.size();
    }

    public RepairImgViewHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.item_repair_img, null);
        return new RepairImgViewHolder(rootView);
    }

    public void bindHolder(RepairImgViewHolder holder, int position) {
        holder.bind(images.get(position), position);
    }

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null){
                // The tag is the Integer position set in bind, so unboxing it gives the position
                // the row had when it was bound.
                listener.onSelect((Integer) v.getTag());
            }
        }
    };

    public class RepairImgViewHolder extends RecyclerView.ViewHolder{

        private RoundedImageView imageView;

        public RepairImgViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundedImageView) itemView.findViewById(R.id.repair_img);
            imageView.setOnClickListener(clickListener);
        }

        public void bind(DisplayImg image, int position){
            String path = image.getImg();
            // With an empty or null path no load starts.
            if (!TextUtils.isEmpty(path)){
                imageLoader.displayImage(path, imageView);
            }
            imageView.setTag(position);
        }
    }
}
