/*
 * Shows the stored user's authorizations in a pull-to-refresh list, deletes one after the user
 * confirms, and opens a screen for creating new ones. onCreate reads the user, builds the list and
 * starts the first load. Every later load goes through loadAuthorizes, and listObserver swaps in
 * the returned list. A row tap opens a confirm dialog; confirming calls deleteAuthorize, and
 * deleteObserver reloads the list when the delete succeeds. A successful create screen returns
 * RESULT_OK under request code 2000, which also triggers a reload.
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
import com.teldero.hxgtproprietor.adapter.AuthorizeAdapter;
import com.teldero.hxgtproprietor.network.BaseObserver;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.Authorize;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.alralor.dialog.ConfirmDialog;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import dmax.dialog.SpotsDialog;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorizeActivity extends BaseActivity {

    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;

    @BindView(R.id.create_hint)
    TextView createHint;

    private List<Authorize> authorizeList;
    private AuthorizeAdapter adapter;
    private RecyclerView recyclerView;

    private User user = null;
    private SpotsDialog loadingDialog;

    /**
     * Pulling down reloads the whole list. onLoadMore stays empty because setupRecyclerView turns
     * pull-up off.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            loadAuthorizes(user);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    /**
     * The adapter calls this when a row is selected. The Authorize rides in the dialog as its data
     * and comes back to confirmListener.onConfirm, so no selection needs to be kept in a field.
     */
    private AuthorizeAdapter.AuthorizeClickListener deleteListener = new AuthorizeAdapter.AuthorizeClickListener() {
        @Override
        public void onSelect(Authorize authorize) {
            new ConfirmDialog.ConfirmBuilder<Authorize>(AuthorizeActivity.this)
                    .setTitle(R.string.authorize_delete)
                    .setData(authorize)
                    .setListener(confirmListener)
                    .create()
                    .show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize);
        ButterKnife.bind(this);
        // The user has to be set before loadAuthorizes runs, because that method and every
        // observer callback read this field to build request parameters.
        this.user = UserStore.getUser(this.context);
        setupRecyclerView();
        loadAuthorizes(this.user);
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @OnClick({R.id.back, R.id.authorize_create})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.authorize_create:
                Intent intent = new Intent(context, AuthorizeCreateActivity.class);
                // Code 2000 is the one onActivityResult matches to reload the list.
                startActivityForResult(intent, 2000);
                break;
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled create screen returns early, so no reload and no super call happen.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2000:
                loadAuthorizes(this.user);
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void setupRecyclerView() {
        // Only pull-down refresh is used; with pull-up off, the page-1 request below is the only
        // page ever fetched.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);

        // The layout's pullable child is assumed to be a RecyclerView; any other view type fails
        // this cast.
        recyclerView = (RecyclerView) refreshList.getPullableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(this.context);
        recyclerView.addItemDecoration(divider);

        // The adapter starts with an empty list and gets each server list through refreshAdapter.
        authorizeList = new ArrayList<Authorize>();
        adapter = new AuthorizeAdapter(this.context, authorizeList);
        adapter.setListener(deleteListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Always asks for page 1 with a page size of 100, so only the first 100 entries the server
     * returns can appear.
     */
    private void loadAuthorizes(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());
        params.put("houseid", user.getHouseid());
        params.put("pagenum", 1);
        params.put("pagesize", 100);
        ProprietorApi.getInstance().listAuth(params, listObserver);
    }

    /**
     * Hands the current list to the adapter, then redraws every row; the adapter holds no diff
     * state.
     */
    private void refreshAdapter() {
        adapter.setAuthorizes(authorizeList);
        adapter.notifyDataSetChanged();
    }

    /**
     * A delete is identified only by the user id and the authorization id; no house id is sent.
     */
    private void deleteAuthorize(User user, int authId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());
        params.put("id", authId);
        ProprietorApi.getInstance().deleteAuth(params, deleteObserver);
    }

    /**
     * The field is replaced, not merged, so the result of a load is the full list. refreshFinish
     * also runs after loads that no pull gesture started, such as the first one or one after a
     * delete.
     */
    private Observer<List<Authorize>> listObserver = new ResponseObserver<List<Authorize>>() {
        @Override
        public void handleResult(List<Authorize> authorizes) {
            authorizeList = authorizes;
            refreshAdapter();
            // 0: refresh succeeded
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void handleError(Throwable e) {
            // 1: refresh failed
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            ToastUtil.showToast(context, e.getMessage());
        }
    };

    /**
     * Each delete creates and shows a new spinner in onStart. Success and failure both dismiss it;
     * success reloads the list so the deleted row disappears.
     */
    private Observer<Object> deleteObserver = new BaseObserver<Object>() {

        @Override
        public void onStart() {
            loadingDialog = new SpotsDialog(AuthorizeActivity.this);
            loadingDialog.show();
        }

        @Override
        public void onSuccess(Object data) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadAuthorizes(user);
        }

        @Override
        public void onFailure(Throwable e) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtil.showToast(context, e.getMessage());
        }

        @Override
        public void onFinally() {

        }
    };

    private ConfirmDialog.ConfirmListener<Authorize> confirmListener = new ConfirmDialog.ConfirmListener<Authorize>() {
        @Override
        public void onConfirm(Authorize authorize) {
            // The id comes from the Authorize the dialog was built with in deleteListener.
            deleteAuthorize(user, authorize.getId());
        }

        @Override
        public void onCancel() {

        }
    };
}
