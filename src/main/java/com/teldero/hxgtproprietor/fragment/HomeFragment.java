/*
 * Home screen that shows the selected house, a looping ad banner with dot indicators, the latest
 * two notices and today's door records, and sends taps to feature screens. onActivityCreated reads
 * the stored user, wires the scroll and pull listeners and builds the empty banner and record
 * list. It then issues the ad, notice and record requests, whose observers fill those views. An
 * interval observer advances the banner while autoScrolling is true. Pull to refresh repeats the
 * three requests, and returning from the house picker reloads them for the newly stored user.
 */
package com.teldero.hxgtproprietor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.activity.AllActivity;
import com.teldero.hxgtproprietor.activity.AuthorizeActivity;
import com.teldero.hxgtproprietor.activity.DoorActivity;
import com.teldero.hxgtproprietor.activity.FaceActivity;
import com.teldero.hxgtproprietor.activity.HouseActivity;
import com.teldero.hxgtproprietor.activity.NoticeActivity;
import com.teldero.hxgtproprietor.activity.PoliceListActivity;
import com.teldero.hxgtproprietor.activity.ProposalListActivity;
import com.teldero.hxgtproprietor.activity.PwdOpenActivity;
import com.teldero.hxgtproprietor.activity.RecordActivity;
import com.teldero.hxgtproprietor.activity.RepairListActivity;
import com.teldero.hxgtproprietor.adapter.LoopADPagerAdapter;
import com.teldero.hxgtproprietor.adapter.RecordAdapter;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.pojo.LoopAD;
import com.teldero.hxgtproprietor.pojo.Notice;
import com.teldero.hxgtproprietor.pojo.Record;
import com.teldero.hxgtproprietor.pojo.RecordBean;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.DateUtil;
import com.teldero.hxgtproprietor.utils.TimerUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;
import com.teldero.hxgtproprietor.view.ObservableScrollView;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.teldero.hxgtproprietor.view.TopScrollView;
import com.alralor.dialog.ConfirmDialog;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment {
    private String paramOne;
    private String paramTwo;
    /**
     * initBanner sets this to an empty list before any request, so the page listener can always
     * read its size.
     */
    private List<LoopAD> loopADs;
    /**
     * Read from storage in onActivityCreated; every load method takes its ids from this, so it
     * must be set before any request or refresh.
     */
    private User user;
    private List<Record> records = null;
    private RecordAdapter recordAdapter;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.home_cat)
    TextView homeCat;
    @BindView(R.id.home_bottom)
    RelativeLayout homeBottom;
    @BindView(R.id.home_house)
    TextView homeHouse;
    @BindView(R.id.home_notice_gg)
    TextView homeNoticeGg;
    @BindView(R.id.home_notice_xs)
    TextView homeNoticeXs;

    @BindView(R.id.mTopScrollView)
    TopScrollView mTopScrollView;
    @BindView(R.id.home_title)
    LinearLayout homeTitle;

    @BindView(R.id.mListView)
    NoScrollRecyclerView mListView;
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;

    private LoopADPagerAdapter pagerAdapter;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Gate for the banner timer. It is set true when the interval subscribes and cleared in
     * onDestroy, on timer error and on completion. When it is false, the next tick disposes the
     * subscription instead of scrolling.
     */
    private boolean autoScrolling = false; // 自动滚动

    private Observer<List<LoopAD>> loopADObserver = new ResponseObserver<List<LoopAD>>() {
        @Override
        public void handleResult(List<LoopAD> result) {
            // Kept in the field so the page listener can map pager positions back to indicator
            // dots.
            loopADs = result;
            showBanners(loopADs);
        }

        @Override
        public void handleError(Throwable e) {
        }
    };

    private Observer<List<Notice>> noticeObserver = new ResponseObserver<List<Notice>>() {
        @Override
        public void handleResult(List<Notice> result) {
            // The first notice fills the first line and the second notice the second line. A
            // missing entry falls back to the same default string, e.g. a one-item result shows
            // its title and then the default.
            if (result.size() > 0) {
                Notice notice = result.get(0);
                homeNoticeGg.setText(notice.getTitle());
            } else {
                homeNoticeGg.setText(R.string.home_notice_gg);
            }

            if (result.size() > 1) {
                Notice notice = result.get(1);
                homeNoticeXs.setText(notice.getTitle());
            } else {
                homeNoticeXs.setText(R.string.home_notice_gg);
            }
        }

        @Override
        public void handleError(Throwable e) {
        }
    };

    private Observer<RecordBean> recordObserver = new ResponseObserver<RecordBean>() {
        @Override
        public void handleResult(RecordBean recordBean) {
            // Both outcomes end the pull-to-refresh state, for the initial load as well as for a
            // user refresh.
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            showRecords(recordBean.getResult());
        }

        @Override
        public void handleError(Throwable e) {
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (loopADs.size() > 0) {
                // The position is reduced modulo the ad count, e.g. position 7 with 3 ads checks
                // dot 1, so positions past the list still map to a dot. With no ads the checked
                // dot is left unchanged.
                int pos = position % loopADs.size();
                View view = mRadioGroup.getChildAt(pos);
                mRadioGroup.check(view.getId());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private Observer<Long> autoScrollObserver = new Observer<Long>() {
        // Received in onSubscribe and used to stop the timer from inside this observer.
        private Disposable disposable = null;

        @Override
        public void onNext(final Long tick) {
            scrollToNext(tick);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
            autoScrolling = true;
        }

        // Each tick moves the pager one page forward with animation, and the tick value itself is
        // ignored. Once autoScrolling is false, the next tick disposes the subscription instead of
        // scrolling.
        public void scrollToNext(Long tick) {
            if (autoScrolling) {
                int currentItem = mViewPager.getCurrentItem();
                int next = currentItem + 1;
                mViewPager.setCurrentItem(next, true);
            } else {
                disposable.dispose();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Error and completion both dispose the subscription and clear the flag, so any later
            // tick is not acted on.
            if (disposable != null) {
                disposable.dispose();
            }
            autoScrolling = false;
        }

        @Override
        public void onComplete() {
            if (disposable != null) {
                disposable.dispose();
            }
            autoScrolling = false;
        }
    };

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A refresh repeats all three initial requests for the current user; only the record
            // observer ends the refresh state.
            loadAds(user);
            loadRecords(user);
            loadNotices(user);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    };


    private ObservableScrollView.OnScrollChangedListener scrollListener = new ObservableScrollView.OnScrollChangedListener() {
        private int alpha = 0;

        @Override

        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            // The title bar alpha ramps linearly over the first 300 pixels of scroll, e.g. y = 150
            // gives 255 * 150 / 300 = 127 with integer division. It stays opaque past 300, and
            // overscroll at zero or below keeps it transparent.
            if (y <= 0) {
                alpha = 0;
            } else if (y > 0 && y <= 300) {
                alpha = (255 * y) / 300;
            } else {
                alpha = 255;
            }
            // Only the alpha changes; the colour components stay fixed.
            homeTitle.setBackgroundColor(Color.argb(alpha, 43, 187, 254));
        }
    };

    private PullToRefreshLayout.OnPullProcessListener pullProcessListener = new PullToRefreshLayout.OnPullProcessListener() {
        @Override
        public void onStart(View child, int childIndex) {

        }

        @Override
        public void onHandling(View child, int childIndex) {

        }

        @Override
        public void onPull(View child, float distance, int childIndex) {
            // A positive pull distance hides the title bar, and a distance of zero or less shows
            // it again. The null checks cover callbacks that arrive after unbind has cleared the
            // view fields.
            if (distance > 0) {
                if (homeTitle != null && homeTitle.getVisibility() == View.VISIBLE) {
                    homeTitle.setVisibility(View.GONE);
                }
            } else {
                if (homeTitle != null && homeTitle.getVisibility() == View.GONE) {
                    homeTitle.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPrepare(View child, int childIndex) {
            // The title bar is made visible whatever its current state.
            if (homeTitle != null) {
                homeTitle.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish(View child, int childIndex) {

        }
    };


    public HomeFragment() {
    }

    /**
     * The two strings are stored as fragment arguments, which the platform restores on recreation;
     * onCreate reads them back.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the public constructor is used directly, and both fields then
        // stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding assigns every annotated view field and click handler; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are bound by this point. initBanner and initRecordList must run before their
        // loads, because the ad and record observers fill the pager adapter and record adapter
        // that those methods create.
        user = UserStore.getUser(getContext());

        mTopScrollView.setScrollViewListener(scrollListener);
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        refreshList.setOnRefreshProcessListener(pullProcessListener);
        showHouseInfo(user);
        initBanner();
        loadAds(user);
        // Subscribes the auto-scroll observer to an interval from TimerUtil; onSubscribe then sets
        // autoScrolling to true.
        TimerUtil.subscribeInterval(autoScrollObserver);

        loadNotices(user);

        initRecordList();
        loadRecords(user);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return is handled, and for any other result the superclass call is
        // skipped as well. Request 2000 comes from the house picker started in click.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    User newUser = UserStore.getUser(getContext());
                    showHouseInfo(newUser);

                    // Ads use only the community id, and notices use the user and community ids,
                    // so both are refetched only when the community id changed. Records also use
                    // the house id, so they are always refetched.
                    if (user.getIcid() != newUser.getIcid()) {
                        loadAds(newUser);
                        loadNotices(newUser);
                    }

                    loadRecords(newUser);
                    // The field is replaced last so that the comparison above still sees the
                    // previous user.
                    user = newUser;
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields and click listeners that were bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Clearing the flag makes the next timer tick dispose the interval subscription.
        autoScrolling = false;
        if (recordObserver != null) {
            recordObserver.onComplete();
        }
        if (noticeObserver != null) {
            noticeObserver.onComplete();
        }
        if (loopADObserver != null) {
            loopADObserver.onComplete();
        }
        super.onDestroy();
    }

    @OnClick({R.id.home_key, R.id.home_pwd, R.id.home_face, R.id.home_authorize,
            R.id.home_repair, R.id.home_proposal, R.id.home_more, R.id.home_police,
            R.id.home_all, R.id.home_bottom, R.id.home_house, R.id.home_notice_container})
    public void click(View view) {
        switch (view.getId()) {
            // 开门
            case R.id.home_key:
                startActivity(new Intent(getContext(), DoorActivity.class));
                break;

            // 密码开门
            case R.id.home_pwd:
                startActivity(new Intent(getContext(), PwdOpenActivity.class));
                break;

            // 人脸识别
            case R.id.home_face:
                startActivity(new Intent(getContext(), FaceActivity.class));
                break;

            // 授权
            case R.id.home_authorize:
                // Only a user whose isowner value is 1 opens the authorization screen; any other
                // user gets a confirmation dialog instead.
                if (user.getIsowner() == 1) {
                    startActivity(new Intent(getContext(), AuthorizeActivity.class));
                } else {
                    new ConfirmDialog.ConfirmBuilder<>(getActivity())
                            .setTitle(R.string.home_be_authorize)
                            .create().show();
                }
                break;

            // 维修
            case R.id.home_repair:
                startActivity(new Intent(getContext(), RepairListActivity.class));
                break;

            // 提议
            case R.id.home_proposal:
                startActivity(new Intent(getContext(), ProposalListActivity.class));
                break;

            // The more button and the bottom bar both open the record list screen.
            case R.id.home_more:
                startActivity(new Intent(getContext(), RecordActivity.class));
                break;

            // 报警求助
            case R.id.home_police:
                startActivity(new Intent(getContext(), PoliceListActivity.class));
                break;

            // 更多
            case R.id.home_all:
                startActivity(new Intent(getContext(), AllActivity.class));
                break;

            case R.id.home_bottom:
                startActivity(new Intent(getContext(), RecordActivity.class));
                break;

            // 更改房屋
            case R.id.home_house:
                // Started for a result under request code 2000, which onActivityResult handles by
                // reloading for the chosen house.
                startActivityForResult(new Intent(getContext(), HouseActivity.class), 2000);
                break;

            case R.id.home_notice_container:
                startActivity(new Intent(getContext(), NoticeActivity.class));
                break;
        }
    }

    private void showHouseInfo(User user) {
        // Nothing is written when there is no user or no house id above zero, so the layout's own
        // text stays in place.
        if (user != null && user.getHouseid() > 0) {
            String icname = user.getIcname();
            String communitystructure = user.getCommunitystructure();
            String housenumber = user.getHousenumber();
            homeHouse.setText(icname + communitystructure + housenumber);
        }
    }

    private void initBanner() {
        // Starts with an empty list and a single checked dot, so the indicator has a child to
        // check before any ads arrive.
        loopADs = new ArrayList<>();

        View view = createRadioButton();
        mRadioGroup.addView(view);
        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());

        pagerAdapter = new LoopADPagerAdapter(getContext(), loopADs);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void loadAds(User user) {
        Map<String, Object> map = new HashMap<>();
        // Requests the first page of up to six ads for the user's community; adterminal and adtype
        // are sent as fixed codes.
        map.put("icid", user.getIcid());
        map.put("adterminal", 2);
        map.put("adtype", 1);
        map.put("pagenum", 1);
        map.put("pagesize", 6);
        ProprietorApi.getInstance().listLoopAds(map, loopADObserver);
    }

    private void showBanners(List<LoopAD> adList) {
        int size = adList.size();
        // At least one dot is built even for an empty list, e.g. zero ads still give one dot, so
        // getChildAt(0) below always finds a child.
        size = size >= 1 ? size : 1;

        mRadioGroup.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = createRadioButton();
            mRadioGroup.addView(view);
        }
        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());

        // The adapter rebuilds its pages from the new list before it is told to redraw.
        pagerAdapter.buildViews(adList);
        pagerAdapter.notifyDataSetChanged();
    }

    private RadioButton createRadioButton() {
        RadioButton radioButton = new RadioButton(getContext());
        // 4px
        int padding = 4;
        radioButton.setPadding(padding, 0, padding, 0);
        radioButton.setBackgroundColor(Color.TRANSPARENT);
        radioButton.setButtonDrawable(R.drawable.radio_button);
        return radioButton;
    }

    private void loadNotices(User user) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", user.getUserid());
        map.put("icid", user.getIcid());
        map.put("pagenum", 1);
        // Only two notices are requested, one for each of the two notice lines.
        map.put("pagesize", 2);
        ProprietorApi.getInstance().listNotices(map, noticeObserver);
    }

    private void initRecordList() {
        mListView.setEmptyView(homeCat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(getContext()).setDividerSize(10);
        mListView.addItemDecoration(divider);
        records = new ArrayList<>();
        recordAdapter = new RecordAdapter(getContext(), records, true);
        mListView.setAdapter(recordAdapter);
    }

    private void loadRecords(User user) {
        // Today's date as yyyy-MM-dd restricts the request to the current day, and at most five
        // records are asked for.
        String time = DateUtil.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");

        Map<String, Object> map = new HashMap<>();
        map.put("icid", user.getIcid());
        map.put("houseid", user.getHouseid());
        map.put("userid", user.getUserid());
        map.put("type", 0);
        map.put("doortime", time);
        map.put("pagenum", 1);
        map.put("pagesize", 5);

        ProprietorApi.getInstance().getDoorRecords(map, recordObserver);
    }

    private void showRecords(List<Record> recordList) {
        recordAdapter.setData(recordList);
        recordAdapter.notifyDataSetChanged();

        // The bottom bar is shown only when at least one record exists. INVISIBLE keeps its space
        // in the layout, so the page height does not jump.
        if (recordList.size() > 0) {
            homeBottom.setVisibility(View.VISIBLE);
        } else {
            homeBottom.setVisibility(View.INVISIBLE);
        }
    }
}
