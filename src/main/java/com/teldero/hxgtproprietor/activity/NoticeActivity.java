/*
 * Shows notices fetched from the server in a pull-to-refresh list, and opens a notice's detail
 * screen when one is tapped. onCreate binds the views, reads the stored user, builds the list in
 * initViews and then calls loadNotices. A pull-down runs loadNotices again through pullListener.
 * Each request asks for page 1 with up to 100 entries, and noticeObserver hands the reply to
 * showNotices, which swaps the adapter's data and redraws. Tapping an item sends its atricid to
 * NoticeInfoActivity.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.NoticeAdapter;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.Notice;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.view.PullableRecyclerView;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动公告
 */
public class NoticeActivity extends BaseActivity {
    /**
     * Not bound by annotation; initViews takes it from the refresh layout, so it is null until
     * initViews has run.
     */
    private PullableRecyclerView recyclerView;
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.list_hint)
    TextView listHint;

    private List<Notice> noticeList;
    private NoticeAdapter noticeAdapter;

    /**
     * Read once in onCreate and reused by every refresh, so each pull-down sends the user that was
     * stored when the screen was created.
     */
    private User user;

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Reloads the whole first page rather than a further page; onLoadMore has nothing to
            // do because pull-up is switched off in initViews.
            loadNotices(user);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    /**
     * Runs after listNotices answers. refreshFinish gets SUCCEED on success and FAIL on failure, so
     * the pull header can show which one happened.
     */
    private Observer<List<Notice>> noticeObserver = new ResponseObserver<List<Notice>>() {
        @Override
        public void handleResult(List<Notice> data) {
            // Replaces the list instead of appending to it, so after a refresh only the latest
            // reply is shown.
            noticeList = data;
            showNotices(noticeList);

            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void handleError(Throwable e) {
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            ToastUtil.showToast(context, e.getMessage());
        }
    };

    private RecyclerAdapter.OnItemClickListener<Notice> itemClickListener = new RecyclerAdapter.OnItemClickListener<Notice>() {
        @Override
        public void onItemClick(Notice notice) {
            Intent intent = new Intent(context, NoticeInfoActivity.class);
            // This key must match the one NoticeInfoActivity reads with getIntExtra, or the detail
            // screen falls back to its default of 0.
            intent.putExtra("atricid", notice.getAtricid());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);

        // Must run before loadNotices, which reads userid and icid from this object.
        user = UserStore.getUser(context);

        initViews();
        loadNotices(user);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back})
    public void click(View view) {
        NoticeActivity.this.finish();
    }

    private void initViews() {
        //上拉加载不可用
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);

        // The cast assumes the layout's pullable child is a PullableRecyclerView; any other child
        // type throws ClassCastException here.
        recyclerView = (PullableRecyclerView) refreshList.getPullableView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        RecycleViewDivider divider = new RecycleViewDivider(context);
        recyclerView.addItemDecoration(divider);

        // Starts empty so the adapter has a non-null list before the first reply arrives.
        noticeList = new ArrayList<>();

        noticeAdapter = new NoticeAdapter(context, noticeList);
        noticeAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(noticeAdapter);
    }

    /**
     * 获取活动公告列表
     */
    private void loadNotices(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());
        params.put("icid", user.getIcid());
        // Always a single fixed page of pagenum 1 and pagesize 100, so at most 100 notices are
        // requested and later pages are never fetched.
        params.put("pagenum", 1);
        params.put("pagesize", 100);

        ProprietorApi.getInstance().listNotices(params, noticeObserver);
    }

    private void showNotices(List<Notice> noticeList) {
        noticeAdapter.setData(noticeList);
        // The adapter needs a full notify after setData, because the whole list may have changed.
        noticeAdapter.notifyDataSetChanged();
    }

}
