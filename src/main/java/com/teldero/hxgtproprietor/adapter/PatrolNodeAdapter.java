/*
 * Shows the nodes of a patrol as an expandable list with two row kinds, chosen by node status.
 * Status 1 gives a green row with the recorded content, the date and a horizontal strip of photos.
 * Any other status gives an orange row with a prompt to patrol or inspect now. Each row's header
 * carries its adapter position as tag, and the shared header click listener passes that position
 * to the OnNodeClickListener given to setPatrolTypeAndListener. Whether a row is expanded depends
 * only on the node's isShow flag, read on each bind.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.DisplayImg;
import com.teldero.hxgtproprietor.pojo.PatrolNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡更节点适配器
 */

public class PatrolNodeAdapter extends RecyclerAdapter {
    private int orangeColor;
    private int greenColor;

    /**
     * A value of 0 selects the patrol prompt in placeholder rows, and any other value the
     * inspection prompt. It is 0 until setPatrolTypeAndListener is called.
     */
    private int patrolType;
    private OnNodeClickListener<Integer> nodeClickListener;

    private View.OnClickListener headerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Without a listener, header clicks are ignored. The tag is the Integer position set
            // in bindData by both holder kinds, so the cast holds.
            if (nodeClickListener != null) {
                nodeClickListener.onNodeClick((Integer) v.getTag());
            }
        }
    };
    private LinearLayoutManager layoutManager;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNodeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder kinds extend BaseViewHolder, so one cast serves either row type.
        bindNodeViewHolder((BaseViewHolder) holder, position);
    }

    public PatrolNodeAdapter(Context context, List nodes) {
        super(context, nodes);
        orangeColor = context.getResources().getColor(R.color.cff7f00);
        greenColor = context.getResources().getColor(R.color.c2cdf89);
    }

    public void setPatrolTypeAndListener(int type, OnNodeClickListener<Integer> nodeClickListener) {
        this.patrolType = type;
        this.nodeClickListener = nodeClickListener;
    }

    public BaseViewHolder createNodeViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Mirrors getItemViewType: 1 inflates the detailed row, and every other status inflates
        // the placeholder row.
        if (viewType == 1) {
            View view = View.inflate(context, R.layout.item_patrol_info, null);
            baseViewHolder = new NodeViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_patrol_null, null);
            baseViewHolder = new NodeNullViewHolder(view);
        }

        return baseViewHolder;
    }

    public void bindNodeViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemViewType(int position) {
        PatrolNode node = (PatrolNode) data.get(position);
        // The node's status is itself the view type, so createNodeViewHolder tells apart only 1
        // and everything else.
        return node.getStatus();
    }

    public class NodeViewHolder extends BaseViewHolder<Integer> {
        @BindView(R.id.patrol_header)
        RelativeLayout patrolHeader;
        @BindView(R.id.patrol_container)
        LinearLayout patrolContainer;
        @BindView(R.id.patrol_name)
        TextView patrolName;
        @BindView(R.id.patrol_check)
        CheckBox patrolCheck;
        @BindView(R.id.patrol_content)
        TextView patrolContent;
        @BindView(R.id.patrol_photo)
        RecyclerView patrolPhoto;
        @BindView(R.id.patrol_date)
        TextView patrolDate;

        private DisplayImgAdapter imageAdapter;
        private List<DisplayImg> images;

        public NodeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            patrolHeader.setOnClickListener(headerClickListener);

            // Each detailed row gets its own horizontal layout manager and photo adapter over a
            // list created here; bindData supplies the node's image URLs through setImagePaths and
            // refreshes the adapter.
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            patrolPhoto.setLayoutManager(layoutManager);
            images = new ArrayList<>();
            imageAdapter = new DisplayImgAdapter(context, images);
            patrolPhoto.setAdapter(imageAdapter);
        }

        @Override
        public void bindData(Integer position) {
            PatrolNode node = (PatrolNode) data.get(position);
            patrolName.setText(node.getNodeName());
            patrolName.setTextColor(greenColor);
            // The tag is written on every bind, so a recycled header reports its current position,
            // not the one it was first bound at.
            patrolHeader.setTag(position);

            // Collapsed rows skip filling the content, the date and the photos. The container is
            // hidden, so stale values from an earlier node stay out of sight, and they are
            // refilled when the row is expanded.
            if (node.isShow()) {
                patrolCheck.setChecked(true);
                patrolContainer.setVisibility(View.VISIBLE);
                patrolContent.setText(node.getContent());
                patrolDate.setText(node.getCreateDate());
                imageAdapter.setImagePaths(node.getImgUrlList());
                imageAdapter.notifyDataSetChanged();
            } else {
                patrolCheck.setChecked(false);
                patrolContainer.setVisibility(View.GONE);
            }
        }
    }

    public class NodeNullViewHolder extends BaseViewHolder<Integer> {
        @BindView(R.id.patrol_header)
        RelativeLayout patrolHeader;
        @BindView(R.id.patrol_container)
        RelativeLayout patrolContainer;
        @BindView(R.id.patrol_name)
        TextView patrolName;
        @BindView(R.id.patrol_check)
        CheckBox patrolCheck;
        @BindView(R.id.patrol_doing)
        TextView patrolDoing;

        public NodeNullViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            patrolHeader.setOnClickListener(headerClickListener);
        }

        @Override
        public void bindData(Integer position) {
            PatrolNode node = (PatrolNode) data.get(position);
            patrolName.setText(node.getNodeName());
            patrolName.setTextColor(orangeColor);
            patrolHeader.setTag(position);

            if (node.isShow()) {
                patrolCheck.setChecked(true);
                patrolContainer.setVisibility(View.VISIBLE);
                // With patrolType 0 an expanded placeholder row shows patrol_now; with any other
                // type it shows inspect_now.
                if (patrolType == 0) {
                    patrolDoing.setText(R.string.patrol_now);
                } else {
                    patrolDoing.setText(R.string.inspect_now);
                }
            } else {
                patrolCheck.setChecked(false);
                patrolContainer.setVisibility(View.GONE);
            }
        }
    }
}
