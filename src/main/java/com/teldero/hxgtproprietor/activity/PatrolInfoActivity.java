/*
 * Shows one patrol or inspection task: its name and times, its checkpoints as map markers joined
 * by a line, and the same checkpoints in a list. onCreate reads the Patrol parcel and the type
 * from the intent, prepares the map, marker icons, info-window view and list, and then calls
 * loadNodes. loadNodes requests the task's nodes by task number, choosing the patrol or the
 * inspection request by type. patrolObserver stores the reply, opens the first node, draws the
 * route and fills the list. Taps on markers and taps on list rows both go through
 * nodeClickListener, which keeps at most one node open and keeps the map, info window and list in
 * step.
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

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.OnNodeClickListener;
import com.teldero.hxgtproprietor.adapter.PatrolNodeAdapter;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.pojo.Patrol;
import com.teldero.hxgtproprietor.pojo.PatrolNode;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡更任务
 */
public class PatrolInfoActivity extends BaseActivity {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.patrol_name)
    TextView patrolName;
    @BindView(R.id.patrol_start)
    TextView patrolStart;
    @BindView(R.id.patrol_end)
    TextView patrolEnd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaiduMap baiduMap;
    /**
     * Set by showNodeInfo and cleared by hideInfoWindow; only one info window is shown at a time.
     */
    private InfoWindow infoWindow;
    /**
     * A single inflated view reused for every info window; showNodeInfo only rewrites its text.
     */
    private View infoView;
    private TextView nodeNameView;

    private BitmapDescriptor greenMarker;
    private BitmapDescriptor yellowMarker;

    private Patrol patrol;
    private List<PatrolNode> nodeList;
    private PatrolNodeAdapter nodeAdapter;

    /**
     * 0 selects the patrol request and any other value selects the inspection request; the value
     * is also passed to the adapter.
     */
    private int patrolType;

    private Observer<Patrol> patrolObserver = new ResponseObserver<Patrol>() {
        @Override
        public void handleResult(Patrol data) {
            patrol = data;
            // Replaces the empty list created in onCreate; nodeAdapter keeps that old list until
            // setData below.
            nodeList = patrol.getNodeList();
            if (nodeList != null) {

                // Opens the first node so the list shows it expanded and the map starts centred on
                // it; for example, a three-node task opens on node 0.
                if (nodeList.size() > 0) {
                    PatrolNode node = nodeList.get(0);
                    node.setShow(true);

                    moveMapTo(node);
                    showNodeInfo(node);
                }

                drawRoute(nodeList);

                nodeAdapter.setData(nodeList);
                nodeAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void handleError(Throwable e) {
            ToastUtil.showToast(context, e.getMessage());
        }
    };

    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle extraInfo = marker.getExtraInfo();
            if (extraInfo != null) {
                // The index that drawRoute stored in the marker, so it maps straight back to a
                // position in nodeList.
                int position = extraInfo.getInt("position");
                nodeClickListener.onNodeClick(position);
            }

            return false;
        }
    };

    private OnNodeClickListener<Integer> nodeClickListener = new OnNodeClickListener<Integer>() {
        @Override
        public void onNodeClick(Integer position) {
            // Toggles the tapped node and closes every other node. Example with nodes 0 to 2 and
            // node 1 open: tapping 1 closes it and hides the window; tapping 2 opens node 2,
            // closes node 1, shows node 2's info and moves the map there.
            for (int i = 0; i < nodeList.size(); i++) {
                PatrolNode node = nodeList.get(i);
                if (i == position) {
                    boolean isShow = !node.isShow();
                    node.setShow(isShow);

                    if (isShow) {
                        showNodeInfo(node);
                        moveMapTo(node);
                    } else {
                        hideInfoWindow();
                    }
                } else {
                    node.setShow(false);
                }
            }

            // A single full refresh after the loop redraws the open state of every row.
            nodeAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the map SDK is ready when the layout's MapView is
        // inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_patrol_info);
        ButterKnife.bind(this);

        baiduMap = mMapView.getMap();
        baiduMap.setOnMarkerClickListener(markerClickListener);

        Intent intent = getIntent();
        // The extra must hold a Patrol, because its name and times are read right away; without it
        // this line throws NullPointerException.
        patrol = intent.getParcelableExtra("patrol");
        patrolType = intent.getIntExtra("type", 0);
        patrolName.setText(patrol.getName());
        patrolStart.setText(patrol.getStartTime());
        patrolEnd.setText(patrol.getEndTime());

        // drawRoute gives nodes with status 0 the yellow icon and all other nodes the green one.
        greenMarker = BitmapDescriptorFactory.fromResource(R.mipmap.patrol_marker_g);
        yellowMarker = BitmapDescriptorFactory.fromResource(R.mipmap.patrol_marker_y);

        infoView = View.inflate(context, R.layout.patrol_info, null);
        nodeNameView = infoView.findViewById(R.id.patrol_name);

        // Empty placeholder so the adapter has a list before the reply arrives.
        nodeList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        RecycleViewDivider divider = new RecycleViewDivider(context).setDividerSize(10);
        mRecyclerView.addItemDecoration(divider);

        nodeAdapter = new PatrolNodeAdapter(context, nodeList);
        nodeAdapter.setPatrolTypeAndListener(patrolType, nodeClickListener);
        mRecyclerView.setAdapter(nodeAdapter);

        loadNodes(patrol, patrolType);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick(R.id.back)
    public void click(View view) {
        // back is the only view bound to this handler.
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    private void moveMapTo(PatrolNode node) {
        LatLng latLng = new LatLng(node.getLatitude(), node.getLongitude());

        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres on the node at a fixed zoom of 16.5 and animates the move instead of jumping.
        builder.target(latLng).zoom(16.5f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void drawRoute(List<PatrolNode> nodeList) {
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> latLngs = new ArrayList<>();

        // Builds one marker per node, tagged with its list index; the line joins the nodes in list
        // order.
        for (int i = 0; i < nodeList.size(); i++) {
            PatrolNode node = nodeList.get(i);
            LatLng latLng = new LatLng(node.getLatitude(), node.getLongitude());
            latLngs.add(latLng);

            Bundle bundle = new Bundle();
            bundle.putInt("position", i);

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .extraInfo(bundle);

            if (node.getStatus() == 0) {
                markerOptions.icon(yellowMarker);
            } else {
                markerOptions.icon(greenMarker);
            }

            options.add(markerOptions);
        }

        OverlayOptions polylineOptions = new PolylineOptions()
                .width(5)
                .color(0xAA2BBBFE)
                .points(latLngs);

        // The route line is added before the markers.
        baiduMap.addOverlay(polylineOptions);

        baiduMap.addOverlays(options);
    }

    private void showNodeInfo(PatrolNode node) {
        // Hides any open window first, since infoView is shared and only one window is shown.
        hideInfoWindow();

        nodeNameView.setText(node.getNodeName());

        LatLng latLng = new LatLng(node.getLatitude(), node.getLongitude());
        // The third argument is the window's vertical offset from the node's point.
        infoWindow = new InfoWindow(infoView, latLng, -60);
        baiduMap.showInfoWindow(infoWindow);
    }

    private void hideInfoWindow() {
        infoWindow = null;
        baiduMap.hideInfoWindow();
    }

    private void loadNodes(Patrol patrol, int patrolType) {
        Map<String, Object> params = new HashMap<>();
        // Only the task number is sent; the reply carries the node list that patrolObserver reads.
        params.put("tasknumber", patrol.getNumber());

        if (patrolType == 0) {
            ProprietorApi.getInstance().getPatrolTask(params, patrolObserver);
        } else {
            ProprietorApi.getInstance().getInspectionTask(params, patrolObserver);
        }
    }

}
