/*
 * Lists patrol routes; each row shows the name, the start and end times, and a flowing row of
 * chips, one per patrol node. Chip padding, text colour and layout params are resolved once in the
 * constructor and reused by createNodeView. bind calls createNodeView for every node each time a
 * row is bound. Rows carry their Patrol as tag and use the inherited click listener.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.Patrol;
import com.teldero.hxgtproprietor.pojo.PatrolNode;
import com.teldero.hxgtproprietor.utils.DensityUtils;
import com.teldero.hxgtproprietor.view.FlowLayout;

import java.util.List;

/**
 * 巡更列表适配器
 */

public class PatrolAdapter extends RecyclerAdapter {

    private int paddingLeft;
    private int paddingRight;
    private int selectedPosition;
    private int textColor;
    private ViewGroup.MarginLayoutParams layoutParams;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPatrolViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPatrolViewHolder((PatrolViewHolder) holder, position);
    }

    public PatrolAdapter(Context context, List patrols) {
        super(context, patrols);
        // Horizontal chip padding in pixels, derived from 15 and 8 through DensityUtils.dp2px.
        paddingLeft = DensityUtils.dp2px(context, 15.0F);
        paddingRight = DensityUtils.dp2px(context, 8.0F);
        textColor = context.getResources().getColor(R.color.c303030);
        layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public PatrolViewHolder createPatrolViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_patrol, null);
        return new PatrolViewHolder(view);
    }

    public void bindPatrolViewHolder(PatrolViewHolder holder, int position) {
        holder.bind((Patrol) data.get(position));
    }

    public class PatrolViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.patrol_name)
        TextView patrolName;
        @BindView(R.id.mFlowLayout)
        FlowLayout mFlowLayout;
        @BindView(R.id.patrol_start)
        TextView patrolStart;
        @BindView(R.id.patrol_end)
        TextView patrolEnd;

        private View itemView;
        private List<PatrolNode> nodes;

        public PatrolViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            this.itemView.setOnClickListener(clickListener);

        }

        public void bind(Patrol patrol) {
            patrolName.setText(patrol.getName());
            patrolStart.setText(patrol.getStartTime());
            patrolEnd.setText(patrol.getEndTime());
            nodes = patrol.getNodeList();
            // Recycled rows still hold the previous patrol's chips, so they are removed before the
            // new ones are added; without this, chips would accumulate across binds. The node list
            // must not be null, since it is iterated directly.
            mFlowLayout.removeAllViews();

            for (PatrolNode node : nodes) {
                mFlowLayout.addView(createNodeView(node));
            }
            itemView.setTag(patrol);
        }
    }

    private TextView createNodeView(PatrolNode node) {
        TextView tv = new TextView(context);
        // Status 0 gives a yellow chip; any other status, including unexpected values, gives a
        // green one.
        if (node.getStatus() == 0) {
            tv.setBackgroundResource(R.drawable.patrol_bg_yellow);
        } else {
            tv.setBackgroundResource(R.drawable.patrol_bg_green);
        }
        tv.setTextColor(textColor);
        // Single line, ellipsized at the end, so a long node name is cut off rather than making
        // the chip wrap.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(paddingLeft, 0, paddingRight, 0);
        tv.setLayoutParams(layoutParams);
        tv.setText(node.getNodeName());
        return tv;
    }
}
