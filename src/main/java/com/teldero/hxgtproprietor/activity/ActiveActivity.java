/*
 * Shows a pull-to-refresh list of community activities for the stored user and opens a tapped
 * item's link in ShowActivity. onCreate binds the views, wires the pull listener and adapter, then
 * calls loadActives. A pull-down refresh calls loadActives again with the same parameters. Both
 * routes end in dataObserver, which replaces the adapter's data and closes the refresh indicator
 * with success or failure.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.ActiveAdapter;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.Active;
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
 * 社区活动
 */
public class ActiveActivity extends BaseActivity {

    /**
     * Package-private so ActiveActivity_ViewBinding can assign it. It is null until
     * ButterKnife.bind runs.
     */
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    /**
     * Not bound by id: it is taken from the refresh layout's pullable child in onCreate.
     */
    private RecyclerView recyclerView;

    private User user;
    private ActiveAdapter adapter;
    /**
     * Only the empty starting list handed to the adapter. Later loads pass their list straight to
     * adapter.setData and never touch this field.
     */
    private List<Active> activeList;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        // Must come before refreshList is used below, or the field is still null.
        ButterKnife.bind(this);

        // Read once; loadActives dereferences it on every load, so a null user would throw on
        // getIcid.
        user = UserStore.getUser(context);

        // Each request always asks for page 1, so loading more on pull-up is turned off and
        // onLoadMore does nothing.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        // The cast requires the layout's pullable child to be a PullableRecyclerView.
        recyclerView = ((PullableRecyclerView) refreshList.getPullableView());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        RecycleViewDivider itemDecoration = new RecycleViewDivider(context).setDividerSize(10);
        recyclerView.addItemDecoration(itemDecoration);
        activeList = new ArrayList<>();
        adapter = new ActiveAdapter(context, activeList);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        // First load; its result also calls refreshFinish, although no pull started it.
        loadActives(user);
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            loadActives(user);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };
    /**
     * Passes WebType 10 together with the item's link URL; the URL may be whatever the server
     * sent, including null.
     */
    private RecyclerAdapter.OnItemClickListener<Active> itemClickListener = new RecyclerAdapter.OnItemClickListener<Active>() {
        @Override
        public void onItemClick(Active active) {
            Intent intent = new Intent(context, ShowActivity.class);
            intent.putExtra("WebType", 10);
            intent.putExtra("url", active.getLinkurl());
            startActivity(intent);
        }
    };

    @OnClick({R.id.back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Asks for page 1 with page size 100, so at most the first 100 activities the server returns
     * for this icid are ever shown. The reply goes to dataObserver.
     */
    public void loadActives(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("icid", user.getIcid());
        params.put("pagesize", 100);
        params.put("pagenum", 1);
        ProprietorApi.getInstance().listActives(params, dataObserver);
    }

    /**
     * Shared by every load. On success the whole list is replaced and every row redrawn before the
     * indicator closes. On error the old rows stay, the indicator closes with FAIL, and the
     * exception message is shown as a toast.
     */
    private Observer<List<Active>> dataObserver = new ResponseObserver<List<Active>>() {
        @Override
        public void handleResult(List<Active> data) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void handleError(Throwable e) {
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            ToastUtil.showToast(context, e.getMessage());
        }
    };
}
