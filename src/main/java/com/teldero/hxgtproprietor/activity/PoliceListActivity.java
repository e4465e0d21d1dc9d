/*
 * Shows the signed-in user's alarm records in a pull-to-refresh list and reloads them on demand.
 * onCreate builds the list and adapter around an empty list, then calls loadPolice, which asks the
 * server for page 1 with up to 100 records. policeObserver swaps the adapter's data for the
 * response and ends the refresh state. The same load runs on a pull-down and when the create
 * screen, started with request code 2000, returns RESULT_OK. Tapping a row opens the detail screen
 * with that record under the "police" extra.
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
import com.teldero.hxgtproprietor.adapter.PoliceAdapter;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.Police;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报警记录列表
 */

public class PoliceListActivity extends BaseActivity {

    /**
     * These fields are assigned directly by the generated binding class during ButterKnife.bind,
     * so they must not be private.
     */
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.create_hint)
    TextView createHint;

    /**
     * Read once in onCreate; its userid and icid go into every load request.
     */
    private User user;
    private RecyclerView recyclerView;
    private List<Police> policeList;
    private PoliceAdapter policeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_list);
        // Binding has to follow setContentView, because the binding looks the views up in the
        // content just set; before that the required-view lookups would fail.
        ButterKnife.bind(this);
        user = UserStore.getUser(context);

        // Only pull-down is enabled, so the list never asks for a further page.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        // The RecyclerView is the refresh layout's pullable child, so it is taken from the layout
        // instead of being bound by id.
        recyclerView = (RecyclerView) refreshList.getPullableView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(context));
        policeList = new ArrayList<Police>();
        policeAdapter = new PoliceAdapter(context, policeList);
        policeAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(policeAdapter);
        // Field initializers such as policeObserver and pullListener run before onCreate, so they
        // already exist when this first load starts.
        loadPolice(user);
    }

    @Override
    protected void handleMessage(Message msg) { }

    @OnClick({R.id.back, R.id.police_create})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.police_create:
                startActivityForResult(new Intent(context, PoliceCreateActivity.class), 2000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result skips both the reload and the super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    loadPolice(user);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Observer<List<Police>> policeObserver = new ResponseObserver<List<Police>>() {
        @Override
        public void handleResult(List<Police> policeList) {
            // The response replaces the old list rather than being appended, so each refresh shows
            // page 1 afresh.
            PoliceListActivity.this.policeList = policeList;
            policeAdapter.setData(PoliceListActivity.this.policeList);
            policeAdapter.notifyDataSetChanged();
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void handleError(Throwable e) {
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            ToastUtil.showToast(context, e.getMessage());
        }
    };

    /**
     * Example request: userid and icid from the stored user, pagenum 1, pagesize 100; no later
     * page is ever requested.
     */
    private void loadPolice(User user) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userid", user.getUserid());
        paramMap.put("icid", user.getIcid());
        paramMap.put("pagenum", 1);
        paramMap.put("pagesize", 100);
        ProprietorApi.getInstance().listAlarms(paramMap, policeObserver);
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            loadPolice(user);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    /**
     * Each tap starts the detail screen with the tapped record under the "police" key.
     */
    private RecyclerAdapter.OnItemClickListener<Police> itemClickListener = new RecyclerAdapter.OnItemClickListener<Police>() {
        @Override
        public void onItemClick(Police police) {
            Intent intent = new Intent(context, PoliceInfoActivity.class);
            intent.putExtra("police", police);
            startActivity(intent);
        }
    };

}
