/*
 * Shows the houses available to the current user and lets them pick one. onCreate builds a
 * RecyclerView inside a pull-to-refresh layout, then sends a request with the user id. changeIcid
 * gets two callbacks: userConsumer stores the returned community in the local HouseHelper, and
 * houseObserver reads the house list back from HouseHelper rather than from the response. A
 * pull-down repeats the request, and pull-up is disabled. Selecting a house stores it on the user,
 * saves the user and finishes with RESULT_OK.
 */
package com.teldero.hxgtproprietor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.HouseAdapter;
import com.teldero.hxgtproprietor.db.HouseHelper;
import com.teldero.hxgtproprietor.exception.ApiException;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.pojo.House;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.pojo.UserBean;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房屋列表
 */
public class HouseActivity extends BaseActivity {

  @BindView(R.id.refresh_list)
  PullToRefreshLayout refreshList;

  private RecyclerView recyclerView;
  /**
   * Starts as the empty list handed to the adapter. After each successful load it is replaced by
   * the list read from HouseHelper and passed to setHouses.
   */
  private List<House> houses;
  private HouseAdapter adapter;
  private User user;
  private HouseHelper houseRepository;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_house);
    ButterKnife.bind(this);

    user = UserStore.getUser(context);
    // Must exist before loadHouses, since both callbacks use it.
    houseRepository = new HouseHelper(context);

    initList();
    loadHouses();
  }

  @Override
  protected void handleMessage(Message msg) {

  }

  @OnClick(R.id.back)
  public void click(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  private void initList() {
    // Only pull-down refresh is used, which is why onLoadMore is empty.
    refreshList.setPullUpEnable(false);
    refreshList.setOnPullListener(pullListener);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    // The cast assumes the layout's pullable child is a RecyclerView; any other view type throws
    // here.
    recyclerView = (RecyclerView) refreshList.getPullableView();
    recyclerView.setLayoutManager(manager);
    recyclerView.addItemDecoration(new RecycleViewDivider(context));
    houses = new ArrayList<>();
    adapter = new HouseAdapter(context, houses, user);
    adapter.setSelectListener(itemClickListener);
    recyclerView.setAdapter(adapter);
  }

  private void loadHouses() {
    Map<String, Object> fields = new HashMap<>();
    fields.put("userid", user.getUserid());
    // The same request serves the first load and every pull-down refresh.
    ProprietorApi.getInstance().changeIcid(fields, userConsumer, houseObserver);
  }

  private Consumer<UserBean> userConsumer = new Consumer<UserBean>() {
    @Override
    public void accept(UserBean userBean) throws ApiException {
      checkUserBean(userBean);
    }

    public void checkUserBean(UserBean bean) throws ApiException {
      // A null response is rejected with an ApiException instead of leaving the stored community
      // unchanged.
      if (bean == null) throw new ApiException("未知异常");
      houseRepository.setCommunity(bean.getCommunity());
    }
  };

  private Observer<UserBean> houseObserver = new ResponseObserver<UserBean>() {
    @Override
    public void handleResult(UserBean bean) {
      // The bean is ignored; the list comes from the local store that userConsumer has just
      // updated.
      houses = houseRepository.getHouses();
      showHouses(houses);
      // The refresh indicator is closed in both the success and error handlers.
      refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void handleError(Throwable e) {
      refreshList.refreshFinish(PullToRefreshLayout.FAIL);
      ToastUtil.showToast(context, e.getMessage());
    }
  };

  private void showHouses(List<House> houses) {
    adapter.setHouses(houses);
    adapter.notifyDataSetChanged();
  }

  private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
      loadHouses();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
  };

  private HouseAdapter.HouseSelectListener itemClickListener = new HouseAdapter.HouseSelectListener() {
    @Override
    public void onSelect(House house) {
      // The chosen house is saved into the stored user before finishing, so a caller that receives
      // RESULT_OK can read it from UserStore.
      user.setHouseInfo(house);
      UserStore.saveUser(context, user);
      setResult(Activity.RESULT_OK);
      finish();
    }
  };
}
