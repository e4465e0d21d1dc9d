/*
 * Lists the current user's repair requests in a pull-to-refresh list and opens the details of a
 * tapped entry. Each load sends one request built from the stored user's house, user and card ids,
 * and replaces the whole list when the result arrives. A pull-down, and a successful return from
 * the create screen, both call the same loadRepairs, so the list is refetched after a new repair
 * is filed. Pull-up loading is switched off, so only the first page is ever fetched.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.adapter.RepairAdapter;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.Repair;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.view.PullableRecyclerView;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairListActivity extends BaseActivity {

    private User user;
    /**
     * Replaced wholesale by each result; the adapter is handed the new list rather than having the
     * old one changed in place.
     */
    private List<Repair> repairs;
    private RepairAdapter repairAdapter;
    /**
     * Taken from the pull layout's pullable view in onCreate instead of being bound by id.
     */
    private RecyclerView recyclerView;
    /**
     * Each load replaces the whole list. refreshFinish gets SUCCEED on the result path, FAIL on the
     * error path, and either way the pull animation ends.
     */
    private Observer<List<Repair>> repairObserver = new ResponseObserver<List<Repair>>() {
        @Override
        public void handleResult(List<Repair> result) {
            repairs = result;
            repairAdapter.setData(repairs);
            repairAdapter.notifyDataSetChanged();
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void handleError(Throwable throwable) {
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            ToastUtil.showToast(context, throwable.getMessage());
        }
    };
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A pull-down refetches from page 1 using the user read in onCreate.
            loadRepairs(user);
        }

        // Left empty; pull-up is disabled in onCreate.
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };
    private RecyclerAdapter.OnItemClickListener<Repair> itemClickListener = new RecyclerAdapter.OnItemClickListener<Repair>() {
        @Override
        public void onItemClick(Repair repair) {
            Intent intent = new Intent(context, RepairInfoActivity.class);
            // The Repair goes into the extra that RepairInfoActivity reads with
            // getParcelableExtra.
            intent.putExtra("repair", repair);
            startActivity(intent);
        }
    };
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.create_hint)
    TextView createHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        ButterKnife.bind(this);

        // Read once here; loadRepairs dereferences it on every call.
        user = UserStore.getUser(context);

        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        // The pull layout owns the list view, so the recycler is fetched from it and cast to the
        // library's pullable type.
        recyclerView = (PullableRecyclerView) refreshList.getPullableView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A divider of size 10 is drawn between the cards.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(context).setDividerSize(10);
        recyclerView.addItemDecoration(recycleViewDivider);

        //填充数据
        repairs = new ArrayList<>();
        repairAdapter = new RepairAdapter(context, repairs);
        repairAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(repairAdapter);

        loadRepairs(user);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back, R.id.repair_create})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.repair_create:
                // Request code 2000 is the one onActivityResult watches to trigger a reload.
                startActivityForResult(new Intent(context, RepairCreateActivity.class), 2000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns early, and the super call below is also skipped for
        // it.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2000:
                loadRepairs(user);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends a single request for page 1 with a page size of 100, so at most that many entries are
     * asked for per load.
     */
    private void loadRepairs(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseid", user.getHouseid());
        params.put("userid", user.getUserid());
        params.put("icid", user.getIcid());
        params.put("pagenum", 1);
        params.put("pagesize", 100);
        ProprietorApi.getInstance().listRepairs(params, repairObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and completes the shared observer that all loads use.
        repairObserver.onComplete();
    }
}
