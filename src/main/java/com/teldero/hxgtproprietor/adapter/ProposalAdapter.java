/*
 * Lists Proposal items in a RecyclerView with the item_proposal layout: a round head image, a
 * picture, and text fields for name, times, address, content and reply count. onCreateViewHolder
 * inflates a row and builds a holder whose views ButterKnife fills. onBindViewHolder fetches the
 * item by position, and the holder copies its fields into the views. A click on a row reaches the
 * base class listener, which hands back the Proposal stored as the row's tag.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.Proposal;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProposalAdapter extends RecyclerAdapter<ProposalAdapter.ProposalViewHolder, Proposal> {
    public ProposalAdapter(Context context, List<Proposal> data) {
        super(context, data);
    }

    /**
     * A shared singleton loader. The options below cache each picture in memory and on disk, so
     * rows recycled during scrolling can show it again without a new download.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true).build();

    @Override
    public ProposalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ProposalViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public ProposalViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_proposal, null);
        return new ProposalViewHolder(itemView);
    }

    public void bindItemHolder(ProposalViewHolder holder, int position) {
        // The position is always below getItemCount, so the lookup stays inside data.
        Proposal proposal = data.get(position);
        holder.bind(proposal);
    }

    public class ProposalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.proposal_head)
        RoundedImageView proposalHead;
        @BindView(R.id.proposal_name)
        TextView proposalName;
        @BindView(R.id.proposal_day)
        TextView proposalDay;
        @BindView(R.id.proposal_address)
        TextView proposalAddress;
        @BindView(R.id.proposal_image)
        RoundedImageView proposalImage;
        @BindView(R.id.proposal_info)
        TextView proposalInfo;
        @BindView(R.id.proposal_icon)
        ImageView proposalIcon;
        @BindView(R.id.proposal_reply)
        TextView proposalReply;
        @BindView(R.id.proposal_date)
        TextView proposalDate;
        View rootView;

        public ProposalViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Clicks anywhere on the row use the adapter's shared listener, which reads this
            // view's tag.
            rootView.setOnClickListener(clickListener);
            // Assigns every @BindView field from itemView. A missing id or a wrong view type
            // throws here, when the row is created, rather than later when it is bound.
            ButterKnife.bind(this, itemView);
        }

        public void bind(Proposal proposal) {
            // The tag is replaced on each bind, so a click on a recycled row reports the Proposal
            // the row now shows.
            rootView.setTag(proposal);
            proposalName.setText(proposal.getUserRealName());
            proposalDay.setText(proposal.getTimeBefore());
            proposalAddress.setText(proposal.getFangDong());
            proposalInfo.setText(proposal.getContent());
            // The count is converted to a String first. If it is an int, setText(int) would treat
            // it as a string resource id instead of showing the number.
            proposalReply.setText(String.valueOf(proposal.getReplyCnt()));
            proposalDate.setText(proposal.getTimeNow());

            // Each image gets its placeholder before the optional load, so an item with a null or
            // empty URL does not keep the picture of the row's previous item. TextUtils.isEmpty
            // treats null and empty URLs the same way.
            proposalHead.setImageResource(R.mipmap.default_head);
            if (!TextUtils.isEmpty(proposal.getUserImgUrl()))
                imageLoader.displayImage(proposal.getUserImgUrl(), proposalHead, displayOptions);
            proposalImage.setImageResource(R.mipmap.default_image);
            if (!TextUtils.isEmpty(proposal.getImgUrl()))
                imageLoader.displayImage(proposal.getImgUrl(), proposalImage, displayOptions);
        }
    }
}
