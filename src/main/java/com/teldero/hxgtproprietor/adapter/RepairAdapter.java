/*
 * Lists Repair items in a RecyclerView with the item_repair layout: a head image, the first
 * picture, and text fields that include a status line whose dot and colour follow the item's
 * state. Each holder loads its three dot drawables and three colours once, in its constructor, and
 * reuses them on every bind, so binding only chooses among them. onCreateViewHolder and
 * onBindViewHolder pass through createItemHolder and bindItemHolder. A click on a row reaches the
 * base class listener, with the Repair kept as the row's tag.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.DisplayImg;
import com.teldero.hxgtproprietor.pojo.Repair;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RepairAdapter extends RecyclerAdapter<RepairAdapter.RepairViewHolder, Repair> {

    public RepairAdapter(Context context, List<Repair> data) {
        super(context, data);
    }

    /**
     * A shared loader. The options below cache every picture in memory and on disk, so recycled
     * rows reload without a new download.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true).build();

    @Override
    public RepairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RepairViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public RepairViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_repair, null);
        return new RepairViewHolder(itemView);
    }

    public void bindItemHolder(RepairViewHolder holder, int position) {
        // The position is always below getItemCount, so the lookup stays inside data.
        Repair repair = data.get(position);
        holder.bind(repair);
    }

    public class RepairViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.repair_head)
        ImageView repair_head;
        @BindView(R.id.repair_name)
        TextView repair_name;
        @BindView(R.id.repair_address)
        TextView repair_address;
        @BindView(R.id.repair_info)
        TextView repair_info;
        @BindView(R.id.repair_type)
        TextView repair_type;
        @BindView(R.id.repair_status)
        TextView repair_status;
        @BindView(R.id.repair_day)
        TextView repair_day;
        @BindView(R.id.repair_image)
        ImageView repair_image;
        private View rootView;
        /**
         * Point drawables and text colours for the three status styles. They are filled once per
         * holder, so bind does no resource lookups.
         */
        private Drawable greyPointDrawable;
        private int greyColor;
        private Drawable yellowPointDrawable;
        private int yellowColor;
        private Drawable greenPointDrawable;
        private int greenColor;
        private String dayLabel;

        public RepairViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            rootView.setOnClickListener(clickListener);
            // context is the adapter's field, reachable because the holder is an inner class, so a
            // holder can only be built through an adapter instance.
            Resources resources = context.getResources();
            greyPointDrawable = resources.getDrawable(R.drawable.repair_point_grey);
            // setCompoundDrawables draws each drawable at its own bounds, which start empty, so
            // without setBounds the dot would not appear. The drawable's minimum size is used as
            // its bounds, and the yellow and green dots below follow the same rule.
            greyPointDrawable.setBounds(0, 0, greyPointDrawable.getMinimumWidth(), greyPointDrawable.getMinimumHeight());
            greyColor = resources.getColor(R.color.c9a9692);
            yellowPointDrawable = resources.getDrawable(R.drawable.repair_point_yellow);
            yellowPointDrawable.setBounds(0, 0, yellowPointDrawable.getMinimumWidth(), yellowPointDrawable.getMinimumHeight());
            yellowColor = resources.getColor(R.color.cff7f00);
            greenPointDrawable = resources.getDrawable(R.drawable.repair_point_green);
            greenPointDrawable.setBounds(0, 0, greenPointDrawable.getMinimumWidth(), greenPointDrawable.getMinimumHeight());
            greenColor = resources.getColor(R.color.c57ed85);
            dayLabel = resources.getString(R.string.repair_day);

        }

        public void bind(Repair repair) {
            repair_name.setText(repair.getName());
            repair_address.setText(repair.getHouseaddress());
            repair_info.setText(repair.getContent());
            repair_type.setText(repair.getItemcn());
            repair_status.setText(repair.getStatecn());
            // The state picks the style: 0 gives grey, 1 gives yellow, and any other value, such
            // as 2 or -1, falls through to green. Every branch sets both the dot and the colour,
            // so a recycled row never keeps the previous item's styling.
            if (repair.getState() == 0) {
                repair_status.setCompoundDrawables(greyPointDrawable,
                        null, null, null);
                repair_status.setTextColor(greyColor);
            } else if (repair.getState() == 1) {
                repair_status.setCompoundDrawables(yellowPointDrawable,
                        null, null, null);
                repair_status.setTextColor(yellowColor);
            } else {
                repair_status.setCompoundDrawables(greenPointDrawable,
                        null, null, null);
                repair_status.setTextColor(greenColor);
            }
            repair_day.setText(repair.getShorttime());
            // The placeholder is set first, and a load starts only for a non-empty icon, so a
            // recycled row does not keep another item's head image.
            repair_head.setImageResource(R.mipmap.default_head);
            if (!TextUtils.isEmpty(repair.getIcon()))
                imageLoader.displayImage(repair.getIcon(), repair_head, displayOptions);
            repair_image.setImageResource(R.mipmap.default_image);
            // Only the first picture in the list is shown. A null or empty list leaves the
            // placeholder in place.
            List<DisplayImg> piclist = repair.getPiclist();
            if (piclist != null && piclist.size() > 0)
                imageLoader.displayImage(piclist.get(0).getImg(), repair_image, displayOptions);
            //将当前对象设置成rootView的标志
            rootView.setTag(repair);
        }
    }
}
