/*
 * Shows one tab of patrol or inspection tasks as a vertical pull-to-refresh list and opens a
 * detail screen when a task is tapped. The PatrolInspect given to newInstance, or rebuilt from the
 * arguments in onCreate, decides both which request loadPatrols sends and which status it filters
 * on. Type 0 asks for patrol tasks and any other type asks for inspection tasks. onActivityCreated
 * sets up the list and adapter and starts the first load, and each pull-down refresh repeats that
 * same load. Both paths report to one shared observer, which ends the refresh animation as success
 * or failure and, on success, replaces the adapter's data.
 */
package com.teldero.hxgtproprietor.fragment;

import android.content.Intent;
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
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.PatrolInfoActivity;
import com.teldero.hxgtproprietor.adapter.PatrolAdapter;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.pojo.Patrol;
import com.teldero.hxgtproprietor.pojo.PatrolInspect;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link PatrolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PatrolFragment extends PatrolBaseFragment {
	/**
	 * Argument keys read into mParam1 and mParam2 in onCreate; newInstance writes only type,
	 * status and title, so for fragments built there both read null.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Selects the tab. Its type picks the API call, its status is both the query filter and the
	 * adapter's selected position, and its title is the tab label.
	 */
	private PatrolInspect inspect;
	private String mParam1;
	private String mParam2;

	/**
	 * Read in onActivityCreated; its icid goes into every list request, so it must be set before
	 * loadPatrols first runs.
	 */
	private User user;

	@BindView(R.id.refresh_list)
	PullToRefreshLayout refreshList;

	private RecyclerView recyclerView;
	private PatrolAdapter adapter;
	/**
	 * Starts as the empty list handed to the adapter; later results reach the adapter through
	 * setData.
	 */
	private List<Patrol> patrolList;

	Unbinder unbinder;

	public PatrolFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 *
	 * @return A new instance of fragment PatrolFragment.
	 */
	public static PatrolFragment newInstance(PatrolInspect inspect) {
		PatrolFragment fragment = new PatrolFragment();
		// Set directly so the new instance has its tab at once; onCreate rebuilds it from the
		// bundle only when this field is null.
		fragment.inspect = inspect;
		// The tab also goes into the arguments, so onCreate can rebuild it when the system recreates
		// the fragment through the empty constructor.
		Bundle args = new Bundle();
		args.putInt("type", inspect.getmType());
		args.putInt("status", inspect.getmStatus());
		args.putString("title", inspect.getTitle());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
			// After the system recreates the fragment this field is null, so the tab is rebuilt
			// from the three saved values; a missing key reads as 0 for the ints and null for the
			// title.
			if (inspect == null) {
				inspect = new PatrolInspect();
				inspect.setmType(getArguments().getInt("type"));
				inspect.setmStatus(getArguments().getInt("status"));
				inspect.setTitle(getArguments().getString("title"));
			}
		}
	}

	@Override
	protected void onMessage(Message msg) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_patrol, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The user must be loaded before loadPatrols at the end of this method, which reads its
		// icid.
		user = UserStore.getUser(context);

		// Only pull-down refresh is enabled; onLoadMore is empty because a single page of up to
		// 100 items is requested.
		refreshList.setPullUpEnable(false);
		refreshList.setOnPullListener(pullListener);

		recyclerView = (PullableRecyclerView) refreshList.getPullableView();
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		RecycleViewDivider itemDecoration = new RecycleViewDivider(context).setDividerSize(10);
		recyclerView.addItemDecoration(itemDecoration);
		// 设置adapter
		patrolList = new ArrayList();
		adapter = new PatrolAdapter(context, patrolList);
		// Passes the tab's status to the adapter as the selected position.
		adapter.setSelectedPosition(inspect.getmStatus());
		adapter.setOnItemClickListener(itemClickListener);
		recyclerView.setAdapter(adapter);

		// The first load runs last because the observer writes into the adapter on success, so the
		// adapter must already exist.
		loadPatrols(user, inspect);
	}

	public String getTitle() {
		return inspect.getTitle();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		// Called here and again in onDestroy; patrolObserver is a field, so the same instance
		// receives both calls.
		patrolObserver.onComplete();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		patrolObserver.onComplete();
	}

	/**
	 * One observer instance serves the first load and every refresh; it touches refreshList and
	 * adapter, so it depends on the view still being bound when a result arrives.
	 */
	private Observer<List<Patrol>> patrolObserver = new ResponseObserver<List<Patrol>>() {

		@Override
		public void handleResult(List<Patrol> result) {
			// Ends the pull animation before swapping the data; on error only the animation ends,
			// and the old rows stay on screen.
			refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
			adapter.setData(result);
			adapter.notifyDataSetChanged();
		}

		@Override
		public void handleError(Throwable e) {
			refreshList.refreshFinish(PullToRefreshLayout.FAIL);
		}
	};

	private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			loadPatrols(user, inspect);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

		}
	};

	private RecyclerAdapter.OnItemClickListener<Patrol> itemClickListener = new RecyclerAdapter.OnItemClickListener<Patrol>() {
		@Override
		public void onItemClick(Patrol patrol) {
			Intent intent = new Intent(context, PatrolInfoActivity.class);
			// The tapped Patrol is put in as an extra, so it must be Serializable or Parcelable.
			// The tab type goes with it so the detail screen knows which of the two task kinds it
			// is showing.
			intent.putExtra("patrol", patrol);
			intent.putExtra("type", inspect.getmType());
			startActivity(intent);
		}
	};

	/**
	 * Always asks for page 1 with a page size of 100, so a refresh replaces the whole list rather
	 * than appending to it. For example, a tab with type 1 and status 2 sends isstatus=2, the
	 * user's icid, pagesize=100 and pagenum=1 to listInspectionTasks.
	 */
	private void loadPatrols(User user, PatrolInspect inspect) {
		Map<String, Object> params = new HashMap();
		params.put("isstatus", inspect.getmStatus());
		params.put("icid", user.getIcid());
		params.put("pagesize", 100);
		params.put("pagenum", 1);
		if (inspect.getmType() == 0) {
			ProprietorApi.getInstance().listPatrolTasks(params, patrolObserver);
		} else {
			ProprietorApi.getInstance().listInspectionTasks(params, patrolObserver);
		}
	}
}
