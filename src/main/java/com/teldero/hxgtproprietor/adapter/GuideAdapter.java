/*
 * Shows guide entries as rows holding only a title, using the list, context and click listener of
 * the RecyclerAdapter base class. Each holder wires the shared listener to its row's root view.
 * bind sets the title and tags the root with its Guide, so the listener can tell which entry was
 * tapped.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.Guide;

import java.util.List;

public class GuideAdapter extends RecyclerAdapter {

    public GuideAdapter(Context context, List data){
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns GuideViewHolder.
        bindHolder((GuideViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GuideViewHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the row root's own layout attributes are not
        // applied.
        View rootView = View.inflate(context, R.layout.item_guide, null);
        return new GuideViewHolder(rootView);
    }

    public void bindHolder(GuideViewHolder holder, int position) {
        //绑定上数据
        holder.bind((Guide)data.get(position));
    }

    public class GuideViewHolder extends RecyclerView.ViewHolder{

        private View rootView;

        public GuideViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rootView.setOnClickListener(clickListener);
            // Binding fills guideTitle from the inflated row, and it has to run before bind reads
            // that field.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.guide_title)
        TextView guideTitle;

        public void bind(Guide guide){
            guideTitle.setText(guide.getTitle());
            rootView.setTag(guide);
        }
    }
}
