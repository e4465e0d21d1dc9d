/*
 * Lists the user's prestorage records in a pull-to-refresh RecyclerView. onCreateView binds the
 * layout, disables pulling up and attaches an adapter over an empty list. onActivityCreated then
 * reads the stored user and requests the records. The same recordObserver handles the first load
 * and every pull-down refresh. On success it swaps the list into the adapter and ends the refresh
 * as succeeded; on error it shows a toast and ends the refresh as failed. The back view finishes
 * the activity.
 */
package com.teldero.hxgtproprietor.payment.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.fragment.BaseFragment;
import com.teldero.hxgtproprietor.payment.adapter.PreRecordAdapter;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.teldero.hxgtproprietor.payment.bean.PrestorageItem;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预存记录
 */
public class PreRecordFragment extends BaseFragment {

	@BindView(R.id.refresh_list) PullToRefreshLayout refreshList;

	private PreRecordAdapter adapter;
	private RecyclerView recyclerView;

	//数据模型
	private User user;
	/**
	 * Starts empty in onCreateView and is replaced by each successful response, and each new list
	 * is handed to the adapter.
	 */
	private List<PrestorageItem> records;

	Unbinder unbinder;

	//返回按钮点击
	@OnClick(R.id.back)
	public void click(View view){
		switch (view.getId()) {
			case R.id.back:
				getActivity().finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Every request this fragment makes reports here, so a refresh result replaces the previous
	 * list as a whole rather than adding to it.
	 */
	private Observer<List<PrestorageItem>> recordObserver = new ResponseObserver<List<PrestorageItem>>() {

		@Override public void handleResult(List<PrestorageItem> items) {
			// The pull indicator is closed before the list changes, whether the response came from
			// the first load or from a refresh.
			refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
			records = items;
			adapter.setData(records);
			adapter.notifyDataSetChanged();
		}

		@Override public void handleError(Throwable e) {
			ToastUtil.showToast(context, e.getMessage());
			refreshList.refreshFinish(PullToRefreshLayout.FAIL);
		}
	};

	/**
	 * A pull-down calls loadRecords with the user read in onActivityCreated. Pulling up is
	 * switched off in onCreateView, so onLoadMore is left empty.
	 */
	private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			loadRecords(user);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

		}
	};

	private String mParam1; // 预留参数
	private String mParam2;

	public PreRecordFragment() {
	}

	public static PreRecordFragment newInstance(String param1, String param2) {
		PreRecordFragment fragment = new PreRecordFragment();
		Bundle args = new Bundle();
		args.putString("param1", param1);
		args.putString("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString("param1");
			mParam2 = getArguments().getString("param2");
		}
	}

	@Override
	protected void onMessage(Message msg) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_pre_record, container, false);
		unbinder = ButterKnife.bind(this, mView);

		refreshList.setPullUpEnable(false);
		refreshList.setOnPullListener(pullListener);
		// The RecyclerView is the layout's pullable child, so the refresh gesture and the list act
		// on the same view.
		recyclerView = (RecyclerView) refreshList.getPullableView();
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		RecycleViewDivider divider = new RecycleViewDivider(context);
		recyclerView.addItemDecoration(divider);
		records = new ArrayList<>();
		adapter = new PreRecordAdapter(context, records);
		recyclerView.setAdapter(adapter);

		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//获取数据模型
		user = UserStore.getUser(context);
		// user must be set before the first load, and later refreshes reuse this same object.
		loadRecords(user);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		recordObserver.onComplete();
	}

	private void loadRecords(User user) {
		Map<String, Object> params = new HashMap<>();
		params.put("icid", user.getIcid());
		params.put("houseid", user.getHouseid());
		// Requests a single page of up to 100 records, page 1. With load-more off, records past
		// the first 100 are never requested.
		params.put("pagesize", 100);
		params.put("pagenum", 1);
		PaymentService.getInstance().getPrestorageList(params, recordObserver);
	}
}
