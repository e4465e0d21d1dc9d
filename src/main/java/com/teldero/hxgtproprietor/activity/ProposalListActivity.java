/*
 * Shows the current user's proposals in a pull-to-refresh RecyclerView. onCreate reads the user,
 * builds the list over an empty adapter and calls loadProposals. A pull-down refresh and a
 * successful return from the create screen (request 2000) both call loadProposals again. Each call
 * sends one listComplaints request, and the shared proposalObserver puts the result into the
 * adapter and ends the refresh indicator. Tapping an item opens ProposalInfoActivity with that
 * proposal attached.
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
import com.teldero.hxgtproprietor.adapter.ProposalAdapter;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.Proposal;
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
 * 投诉建议列表界面
 */

public class ProposalListActivity extends BaseActivity {

  /**
   * onRefresh reads the user field, which onCreate sets before it attaches this listener, so a
   * pull can never see an unset user.
   */
  private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
      loadProposals(user);
    }

    // Left empty because onCreate disables pull-up, so the layout never asks for more.
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
  };

  @BindView(R.id.refresh_list)
  PullToRefreshLayout refreshList;

  private RecyclerView recyclerView;
  private ProposalAdapter proposalAdapter;
  /**
   * This starts as the adapter's empty backing list; later results reach the adapter through
   * setData, not through this field.
   */
  private List<Proposal> proposals;
  private User user;

  private RecyclerAdapter.OnItemClickListener<Proposal> itemClickListener = new RecyclerAdapter.OnItemClickListener<Proposal>() {
    @Override
    public void onItemClick(Proposal proposal) {
      // ProposalInfoActivity has to read the proposal back under the same "proposal" key.
      Intent intent = new Intent(context, ProposalInfoActivity.class);
      intent.putExtra("proposal", proposal);
      startActivity(intent);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_proposal_list);
    ButterKnife.bind(this);
    user = UserStore.getUser(context);
    refreshList.setPullUpEnable(false);
    refreshList.setOnPullListener(pullListener);
    // The cast requires the layout's pullable child to be a PullableRecyclerView; any other view
    // type makes onCreate throw.
    recyclerView = (PullableRecyclerView) refreshList.getPullableView();

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);


    RecycleViewDivider divider = new RecycleViewDivider(context)
        .setDividerSize(10);
    recyclerView.addItemDecoration(divider);

    proposals = new ArrayList<>();
    proposalAdapter = new ProposalAdapter(context, proposals);
    proposalAdapter.setOnItemClickListener(itemClickListener);
    recyclerView.setAdapter(proposalAdapter);
    loadProposals(user);
  }

  @Override
  protected void handleMessage(Message msg) {

  }

  @OnClick({R.id.back, R.id.proposal_create})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.proposal_create:
        // Request code 2000 is the value onActivityResult matches to reload the list after a
        // proposal is created.
        startActivityForResult(new Intent(context, ProposalCreateActivity.class), 2000);
        break;
      default:
        break;

    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled or failed return from the create screen does nothing; only RESULT_OK with
    // request 2000 triggers a reload.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 2000:
          loadProposals(user);
          break;
        default:
          break;
      }
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Every call asks for page 1 with page size 100 and never a later page, so a refresh replaces
   * what is shown instead of appending to it.
   */
  private void loadProposals(User user) {
    Map<String, Object> params = new HashMap<>();
    params.put("userid", user.getUserid());
    params.put("icid", user.getIcid());
    params.put("houseid", user.getHouseid());
    params.put("pagesize", 100);
    params.put("pagenum", 1);
    ProprietorApi.getInstance().listComplaints(params, proposalObserver);
  }

  /**
   * A single observer instance is shared by the initial load, by pull refreshes and by reloads
   * after creation.
   */
  private Observer<List<Proposal>> proposalObserver = new ResponseObserver<List<Proposal>>() {
    @Override
    public void handleResult(List<Proposal> proposals) {
      // The adapter gets the server's list object through setData, then a full redraw, since any
      // item may have changed.
      proposalAdapter.setData(proposals);
      proposalAdapter.notifyDataSetChanged();
      // Both paths call refreshFinish, SUCCEED here and FAIL on error, so the pull state ends whether
      // or not the request succeeds.
      refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);

    }

    @Override
    public void handleError(Throwable e) {
      refreshList.refreshFinish(PullToRefreshLayout.FAIL);
      ToastUtil.showToast(context, e.getMessage());
    }

  };

  @Override
  protected void onDestroy() {
    // Before super.onDestroy, the shared observer is told the stream has completed.
    if (proposalObserver != null) {
      proposalObserver.onComplete();
    }
    super.onDestroy();
  }
}
