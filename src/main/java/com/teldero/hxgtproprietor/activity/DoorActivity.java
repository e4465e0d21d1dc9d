/*
 * Lists the current house's doors and opens them with an animated progress bar on each row. The
 * list comes first from DoorRepository's cached copy. ProprietorApi.changeIcidAndHouse then
 * refreshes it on creation and on each pull-down: houseConsumer stores the House through the
 * repository, and houseObserver swaps doorList and the adapter's data. Tapping a row's open
 * control calls openDoor, which branches on door type. Types 5 and 8 merge a 40 ms ticker with a
 * server open request and let the request's values drive the bar. Every other type runs a
 * fixed-length countdown and sends an encrypted open message through DoorKeySender. Progress is
 * stored on each Door object, and every change is followed by notifyItemChanged for that row.
 */
package com.teldero.hxgtproprietor.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videocall.core.DoorKeySender;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.DoorAdapter;
import com.teldero.hxgtproprietor.constants.Excep;
import com.teldero.hxgtproprietor.db.DoorRepository;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.pojo.Door;
import com.teldero.hxgtproprietor.pojo.House;
import com.teldero.hxgtproprietor.pojo.MessageContent;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.CryptoUtil;
import com.teldero.hxgtproprietor.utils.GsonUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 门禁列表刷新及开门
 */

public class DoorActivity extends BaseActivity {
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;

    private RecyclerView recyclerView;
    private DoorAdapter adapter;
    /**
     * doorList must stay the same list the adapter shows, because adapterListener maps a tapped
     * position back to a Door through it.
     */
    private List<Door> doorList;
    private User user;
    private DoorRepository doorRepository;

    private Consumer<House> houseConsumer = new Consumer<House>() {
        @Override
        public void accept(House house) {
            saveHouse(house);
        }
    };

    private Observer<House> houseObserver = new ResponseObserver<House>() {
        @Override
        public void handleResult(House house) {
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            //刷新后更新适配器显示
            doorList = house.getDoor();
            adapter.setDoors(doorList);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void handleError(Throwable t) {
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            ToastUtil.showToast(DoorActivity.this.context, t.getMessage());
        }

    };

    /**
     * Only pull-down is live; pull-up is disabled in onCreate, so onLoadMore stays empty.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        //下拉刷新
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            loadDoors(user);
        }

        //上拉加载更多
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    private DoorAdapter.DoorOpenListener adapterListener = new DoorAdapter.DoorOpenListener() {

        @Override
        public void onOpen(int position) {
            Door door = doorList.get(position);
            openDoor(position, door);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door);
        ButterKnife.bind(this);
        user = UserStore.getUser(this.context);
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        // The cast assumes the pullable child of refresh_list is a RecyclerView.
        recyclerView = (RecyclerView) refreshList.getPullableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecycleViewDivider(this.context));
        recyclerView.setLayoutManager(layoutManager);
        // initAdapter runs after the layout manager is set and before loadDoors, so the cached
        // list is visible while the refresh is pending and houseObserver has an adapter to update.
        initAdapter();
        loadDoors(user);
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
    protected void onDestroy() {
        if (houseObserver != null) {
            houseObserver.onComplete();
        }
        super.onDestroy();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        this.doorRepository = new DoorRepository(this.context);
        // Cached doors are looked up by the user's houseid, so the cache for that house is shown
        // first.
        doorList = this.doorRepository.getDoors(this.user.getHouseid());
        adapter = new DoorAdapter(this.context, doorList);
        recyclerView.setAdapter(adapter);
        adapter.setOpenListener(adapterListener);
    }

    private void saveHouse(House house) {
        this.doorRepository.saveHouse(house);
    }

    /**
     * 刷新门禁列表
     */
    private void loadDoors(User user) {
        Map<String, Object> param = new HashMap<>();
        param.put("userid", user.getUserid());
        param.put("icid", user.getIcid());
        param.put("houseid", user.getHouseid());
        // Both callbacks are fields, so the same consumer and observer serve every refresh.
        ProprietorApi.getInstance().changeIcidAndHouse(param, houseConsumer, houseObserver);
    }

    private void openDoor(int position, Door door) {
        Observable<Long> progressTicker = progressTicker();
        Observable<Long> countdownTicker;
        // rketype 5 and 8 go through a server request whose values are fed back into the bar; any
        // other value is handled locally, with no result fed back.
        switch (door.getRketype()) {
            case 5:
            case 8:
                Observable<Long> doorOpen = requestDoorOpen(door);
                // merge subscribes to both at once. The ticker never ends on its own, so the
                // stream ends only when the observer disposes it or the request errors.
                countdownTicker = Observable.merge(progressTicker, doorOpen);
                // observeOn delivers every tick and request value on the main thread, where
                // setProgress and the adapter notifications run.
                countdownTicker.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(createProgressObserver(position, door));
                break;
            default:
                countdownTicker = progressTicker;
                countdownTicker.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(createCountdownObserver(position, 50));
                // The message is sent after the countdown starts, and the countdown neither waits
                // for the send nor reflects whether it worked.
                sendOpenKey(door);
                break;
        }
    }

    /**
     * 发送开门指令
     */
    private void sendOpenKey(Door door) {
        MessageContent messageContent = new MessageContent();
        // Type 2, the house id and the current time in milliseconds are serialised with GsonUtil
        // and encrypted with CryptoUtil's DES-ECB routine. The ciphertext is then passed, with the
        // door's rkekey, to DoorKeySender.
        messageContent.setType(2);
        messageContent.setHouseid(user.getHouseid());
        messageContent.setTimestamp(System.currentTimeMillis());
        String jsonStr = GsonUtil.gson.toJson(messageContent);
        String content = CryptoUtil.encryptDesEcb(jsonStr, "xXO00o1=");
        DoorKeySender.sendMessage(door.getRkekey(), content);
    }

    /**
     * 请求开卡门
     */
    private Observable<Long> requestDoorOpen(Door door) {
        // Identifies the user (icid, userid, houseid) and the door (rkeidentityid, dev_sn) for the
        // server-side open request.
        Map<String, Object> param = new HashMap<>();
        param.put("icid", this.user.getIcid());
        param.put("rkeidentityid", door.getRkeIdentityID());
        param.put("houseid", this.user.getHouseid());
        param.put("userid", this.user.getUserid());
        param.put("dev_sn", door.getDevicesn());
        return ProprietorApi.getInstance().openDoor(param);
    }

    /**
     * 点击后的进度计时器
     */
    private Observable<Long> progressTicker() {
        // The first tick comes after 40 ms and then one every 40 ms, emitting 0, 1, 2 and so on.
        return Observable.interval(40, 40, TimeUnit.MILLISECONDS);
    }

    /**
     * Drives the bar from the merged stream: ordinary ticks move it forward, and the values -1 and
     * -2 mark the end.
     */
    private Observer<Long> createProgressObserver(int position, Door door) {
        return new Observer<Long>() {
            private Disposable disposable;
            // finished and ticks are per-tap state, since each openDoor call builds a fresh
            // observer.
            private boolean finished = false;
            private long ticks = 0;

            @Override
            public void onNext(Long tick) {
                handleTick(tick);
            }

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the merged stream and stops the ticker with it, so the bar is
                // reset here. Only connection and unknown-host failures show a toast.
                door.setProgress(0);
                adapter.notifyItemChanged(position);
                if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    ToastUtil.showToast(DoorActivity.this.context, Excep.CONNECT.getValue());
                }
            }

            @Override
            public void onComplete() {
                // Disposing is what stops the endless interval, which is why handleTick also calls
                // onComplete.
                if (disposable != null)
                    disposable.dispose();
            }

            // Example: ticks 0 to 49 set progress 0 to 98. A -1 sets 100 and a -2 sets -2. After
            // that, 41 further emissions raise ticks to 41, and the next one, about 1.7 s later,
            // disposes the stream and resets the bar to 0.
            public void handleTick(Long tick) {
                if (finished) {
                    if (ticks > 40) {
                        onComplete();
                        door.setProgress(0);
                        adapter.notifyItemChanged(position);
                    } else {
                        ticks++;
                    }
                } else if (tick == -1) {
                    finished = true;
                    door.setProgress(100);
                    adapter.notifyItemChanged(position);
                } else if (tick == -2) {
                    finished = true;
                    door.setProgress(-2);
                    adapter.notifyItemChanged(position);
                } else if (tick < 50) {
                    door.setProgress(tick.intValue() * 2);
                    adapter.notifyItemChanged(position);
                }
            }
        };
    }

    /**
     * A fixed countdown with no outcome: tick n sets progress 2n until n passes limit.
     */
    private Observer<Long> createCountdownObserver(int position, int limit) {
        return new Observer<Long>() {
            private Disposable disposable;
            private Door door;

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
                // The Door is taken from doorList at subscribe time, so a later refresh that
                // replaces doorList does not change which object this observer updates.
                this.door = doorList.get(position);
            }

            @Override
            public void onNext(Long tick) {
                handleTick(tick);
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
            }

            @Override
            public void onComplete() {
                if (disposable != null)
                    disposable.dispose();
            }

            public void handleTick(Long tick) {
                // With limit 50, tick 50 shows 100 and tick 51 disposes the stream and resets the
                // bar to 0.
                if (tick > limit) {
                    onComplete();
                    door.setProgress(0);
                    adapter.notifyItemChanged(position);
                } else {
                    door.setProgress(tick.intValue() * 2);
                    adapter.notifyItemChanged(position);
                }
            }
        };
    }

    @Override
    protected void handleMessage(Message msg) {

    }

}
