/*
 * Shows the property guide list. onCreate wires a pull-to-refresh RecyclerView to a GuideAdapter
 * that starts empty. loadGuides then asks ProprietorApi.listGuides for the user's guides, and
 * guideObserver replaces the adapter's data and ends the refresh. Pulling down repeats the same
 * request. Tapping an entry opens ShowActivity with WebType 11 and the entry's link url.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.GuideAdapter;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.pojo.Guide;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.view.PullableRecyclerView;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物业指南界面
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    private RecyclerView recyclerView;
    private List<Guide> guideList;
    private GuideAdapter adapter;
    private User user;

    /**
     * Pull-up is disabled in onCreate, so onLoadMore is left empty and no further pages are
     * loaded.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        //下拉刷新
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            loadGuides(user);
        }

        //上拉加载更多
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    };

    /**
     * Receives the tapped Guide itself rather than a position, so it does not depend on guideList
     * staying in step with the adapter.
     */
    private RecyclerAdapter.OnItemClickListener<Guide> itemClickListener = new RecyclerAdapter.OnItemClickListener<Guide>() {
        @Override
        public void onItemClick(Guide t) {
            Intent intent = new Intent(GuideActivity.this.context, ShowActivity.class);
            intent.putExtra("WebType", 11);
            intent.putExtra("url", t.getLinkurl());
            startActivity(intent);
        }
    };

    private Observer<List<Guide>> guideObserver = new ResponseObserver<List<Guide>>() {
        @Override
        public void handleResult(List<Guide> objects) {
            // Each response replaces the whole list rather than appending, which fits the single
            // fixed page requested.
            adapter.setData(objects);
            adapter.notifyDataSetChanged();
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void handleError(Throwable t) {
            // On failure the previous list stays on screen; only the refresh indicator and a toast
            // change.
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            ToastUtil.showToast(GuideActivity.this.context, t.getMessage());
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        user = UserStore.getUser(this.context);
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        // The cast throws at runtime if the pullable child of refresh_list is not a
        // PullableRecyclerView.
        recyclerView = (PullableRecyclerView) refreshList.getPullableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this.context));
        // The adapter starts with an empty list, so nothing shows until the first response
        // arrives.
        guideList = new ArrayList<>();
        adapter = new GuideAdapter(this.context, guideList);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        // The first load happens here; after that, loads come only from pull-down through
        // pullListener.
        loadGuides(user);
    }


    @OnClick(R.id.back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * 刷新物业指南
     */
    public void loadGuides(User user) {
        Map<String, Object> param = new HashMap<>();
        param.put("icid", user.getIcid());
        param.put("stationid", user.getStationid());
        // Page 1 with page size 100 is always requested; later pages never are.
        int pageSize = 100;
        int pageNum = 1;
        param.put("pagesize", pageSize);
        param.put("pagenum", pageNum);
        ProprietorApi.getInstance().listGuides(param, guideObserver);
    }
}
