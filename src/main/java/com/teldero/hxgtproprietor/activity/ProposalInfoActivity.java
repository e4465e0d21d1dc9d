/*
 * Shows a single complaint passed in the "proposal" extra, with its author, text, images and
 * replies, plus a box for adding a reply. onCreate fills the header, turns the image URLs into
 * DisplayImg items, sets up both lists and loads replies. Replies are fetched as page 1 of up to
 * 100 on open, on swipe refresh, and after a reply is sent successfully. The send box is hidden
 * when the signed-in user is not the complaint's author. Tapping an image opens a full-screen
 * viewer over all of the complaint's images.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.DisplayImgAdapter;
import com.teldero.hxgtproprietor.adapter.ReplyAdapter;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.DisplayImg;
import com.teldero.hxgtproprietor.pojo.Proposal;
import com.teldero.hxgtproprietor.pojo.Reply;
import com.teldero.hxgtproprietor.pojo.User;
import com.alralor.dialog.WaitDialog;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉详情
 */

public class ProposalInfoActivity extends BaseActivity {

    /**
     * These fields are assigned by the generated binding class during ButterKnife.bind, so they
     * can't be private.
     */
    @BindView(R.id.proposal_head)
    RoundedImageView proposalHead;
    @BindView(R.id.proposal_name)
    TextView proposalName;
    @BindView(R.id.proposal_desc)
    TextView proposalDesc;
    @BindView(R.id.proposal_day)
    TextView proposalDay;
    @BindView(R.id.proposal_address)
    TextView proposalAddress;
    @BindView(R.id.proposal_picture)
    RecyclerView proposalPicture;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.proposal_edit)
    EditText proposalEdit;
    @BindView(R.id.proposal_send_container)
    RelativeLayout proposalSendContainer;

    private User user;
    private Proposal proposal;

    private DisplayImgAdapter imageAdapter;
    private List<DisplayImg> images;
    private ReplyAdapter replyAdapter;
    private List<Reply> replies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_info);
        ButterKnife.bind(this);

        user = UserStore.getUser(context);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The launching screen must supply this extra; it is used without a null check on the next
        // lines.
        proposal = getIntent().getParcelableExtra("proposal");
        // Only the author keeps the reply box; for anyone else it is removed from the layout.
        if (user.getUserid() != proposal.getUserID()) {
            proposalSendContainer.setVisibility(View.GONE);
        }
        proposalDesc.setText(proposal.getContent());
        proposalName.setText(proposal.getUserRealName());
        proposalDay.setText(proposal.getTimeBefore());
        proposalAddress.setText(proposal.getFangDong());
        // With no avatar URL the image loader is not called at all.
        if (!TextUtils.isEmpty(proposal.getUserImgUrl())) {
            ImageLoader.getInstance().displayImage(proposal.getUserImgUrl(), proposalHead);
        }
        List<String> imageUrlList = proposal.getImgUrlList();
        images = new ArrayList<>();
        // A missing URL list leaves images empty, so the image adapter still gets a list.
        if (imageUrlList != null) {
            for (String imageUrl : imageUrlList) {
                DisplayImg image = new DisplayImg();
                image.setImg(imageUrl);
                images.add(image);
            }
        }
        // Order matters: images must be built before initImages hands the list to its adapter, and
        // initReplies must create replyAdapter before loadReplies can deliver into it.
        initImages();
        initReplies();
        loadReplies(user, proposal);
    }

    @Override
    protected void handleMessage(Message msg) { }

    @OnClick({R.id.back, R.id.proposal_send})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.proposal_send:
                String desc = proposalEdit.getText().toString();
                // Empty input only shows a toast; nothing is sent.
                if (TextUtils.isEmpty(desc)) {
                    ToastUtil.showToastRes(context, R.string.proposal_content_null);
                    break;
                }
                sendReply(desc, user, proposal);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化投诉图片
     */
    public void initImages() {
        imageAdapter = new DisplayImgAdapter(context, images);
        imageAdapter.setListener(imageClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proposalPicture.setLayoutManager(manager);
        proposalPicture.setAdapter(imageAdapter);
    }

    /**
     * 初始化回复列表
     */
    public void initReplies() {
        replies = new ArrayList<>();
        replyAdapter = new ReplyAdapter(context, replies);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(replyAdapter);
    }

    private Observer<List<Reply>> replyObserver = new ResponseObserver<List<Reply>>() {
        @Override
        public void handleResult(List<Reply> replies) {
            // isRefreshing is true only for a swipe-started load, so the success toast appears for
            // a pull but not for the first load or the reload after sending.
            if (mSwipeRefreshLayout.isRefreshing()) {
                ToastUtil.showToastRes(context, R.string.proposal_refresh_success);
            }
            mSwipeRefreshLayout.setRefreshing(false);
            // The adapter gets the response list itself; the replies field keeps the list made in
            // initReplies.
            replyAdapter.setData(replies);
            replyAdapter.notifyDataSetChanged();
        }

        @Override
        public void handleError(Throwable e) {
            mSwipeRefreshLayout.setRefreshing(false);
            ToastUtil.showToast(context, e.getMessage());
        }
    };

    /**
     * Replies are tied to the complaint by its number under "linknumber"; only page 1 with up to
     * 100 entries is requested.
     */
    private void loadReplies(User user, Proposal proposal) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("linknumber", proposal.getNumber());
        paramMap.put("icid", user.getIcid());
        paramMap.put("pagesize", 100);
        paramMap.put("pagenum", 1);
        ProprietorApi.getInstance().listComplaintReplies(paramMap, replyObserver);
    }

    private Observer<Boolean> sendObserver = new BaseObserver<Boolean>() {
        private WaitDialog waitDialog;
        @Override
        public void onStart() {
            if (waitDialog == null) {
                waitDialog = new WaitDialog(ProposalInfoActivity.this);
            }
            waitDialog.show();
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            // The box is cleared and the keyboard hidden before the reload, so the new reply shows
            // up on a reset screen.
            proposalEdit.setText("");
            toggleKeyboard(proposalEdit, false);
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            loadReplies(user, proposal);
        }

        @Override
        public void onFailure(Throwable e) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            ToastUtil.showToast(context, e.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };

    private void sendReply(String desc, User user, Proposal proposal) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("userid", user.getUserid());
        paramMap.put("linknumber", proposal.getNumber());
        paramMap.put("icid", user.getIcid());
        // usertype is always the constant 1 here.
        paramMap.put("usertype", 1);
        paramMap.put("content", desc);
        ProprietorApi.getInstance().createComplaintReply(paramMap, sendObserver);
    }

    private DisplayImgAdapter.ImageClickListener imageClickListener = new DisplayImgAdapter.ImageClickListener() {
        @Override
        public void onSelect(int position) {
            Intent intent = new Intent(context, ImageActivity.class);
            // The viewer gets every image URL plus the tapped index, so it can open at that image
            // and page through the rest.
            intent.putStringArrayListExtra("imageList", getImagePaths(images));
            intent.putExtra("index", position);
            startActivity(intent);
            // Called right after startActivity so the viewer fades in instead of using the default
            // transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // 刷新时重新加载评论列表
            loadReplies(user, proposal);
        }
    };

    /**
     * 收集所有的图片路径
     */
    private ArrayList<String> getImagePaths(List<DisplayImg> images) {
        // Keeps the order of images, so the index sent with this list points at the tapped image.
        ArrayList<String> imagePaths = new ArrayList<>();
        for (DisplayImg image : images) {
            imagePaths.add(image.getImg());
        }
        return imagePaths;
    }

    /**
     * 显示/隐藏键盘
     */
    private void toggleKeyboard(View edit, boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // Flags 0 request no extra show options.
            imm.showSoftInput(edit, 0);
        } else {
            // Hiding goes through the edit view's window token rather than the view itself.
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

}
