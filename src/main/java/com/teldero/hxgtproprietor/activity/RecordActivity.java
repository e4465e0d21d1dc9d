/*
 * Shows door-opening records for one day and one open type, fetched from the server for the stored
 * user. Three pieces of state work together: calendar holds the chosen day, openType holds the
 * filter, and the recordDate label holds the date string that is actually sent. Every change ends
 * in loadRecords: the date arrows, the date popup, the type popup and pull-to-refresh. loadRecords
 * reads the date back from the label, so the label must be updated before each load. The response
 * observer swaps the list into the adapter and shows or hides the empty hint. Tapping a record
 * that has a big picture opens it in ImageActivity.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.RecordAdapter;
import com.teldero.hxgtproprietor.adapter.RecyclerAdapter;
import com.teldero.hxgtproprietor.constants.OpenType;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.network.ResponseObserver;
import com.teldero.hxgtproprietor.pojo.Record;
import com.teldero.hxgtproprietor.pojo.RecordBean;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.DateUtil;
import com.teldero.hxgtproprietor.utils.ToastUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.view.DatePopup;
import com.teldero.hxgtproprietor.view.PullableRecyclerView;
import com.teldero.hxgtproprietor.view.RecordPopup;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开门记录
 */

public class RecordActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before it. The checked state tracks whether
     * the open-type popup should be showing.
     */
    @BindView(R.id.record_choice)
    CheckBox recordChoice;
    @BindView(R.id.record_date)
    TextView recordDate;
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.list_hint)
    TextView listHint;

    private User user;
    /**
     * Day currently shown. The arrow buttons change it in place, and the date popup replaces it
     * with the Calendar it returns.
     */
    private Calendar calendar;
    /**
     * Sent as the type parameter. It starts as ALL and changes only when the popup reports a
     * non-null type.
     */
    private OpenType openType;

    /**
     * Starts as the empty list handed to the adapter. After each successful load it points at the
     * server's list instead.
     */
    private List<Record> records;
    private PullableRecyclerView recyclerView;
    private RecordAdapter adapter;

    /**
     * A new popup is built each time recordChoice becomes checked. The field keeps the last one so
     * that unchecking can dismiss it.
     */
    private RecordPopup popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);

        // Supplies the icid, houseid and userid sent with every request. loadRecords calls methods
        // on it, so it must be non-null here.
        user = UserStore.getUser(context);
        openType = OpenType.ALL;
        calendar = Calendar.getInstance();
        // The first label is today's date. loadRecords reads this text back as doortime, so it has
        // to be set before the first load.
        String date = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
        recordDate.setText(date);

        // initList creates the adapter that recordObserver fills, so it runs before the first load
        // is issued.
        initList();
        loadRecords(openType);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back, R.id.record_choice, R.id.record_date, R.id.record_left, R.id.record_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.record_choice:
                // The CheckBox has already toggled when the click arrives. Checked opens a fresh
                // popup; unchecked closes the previous one, if any.
                boolean isChecked = ((CheckBox) view).isChecked();
                if (isChecked) {
                    popup = new RecordPopup(context);
                    popup.setOnOpenTypeListener(openTypeListener);
                    popup.showAsDropDown(recordChoice);
                } else if (popup != null){
                    popup.dismiss();
                }
                break;
            case R.id.record_date:
                // The popup gets the shared calendar, and the picked day comes back through
                // dateListener.
                DatePopup dateView = new DatePopup(this, calendar);
                dateView.setOnDateSelectListener(dateListener);
                dateView.showAsDropDown(recordChoice);
                break;
            case R.id.record_left:
                // Calendar.add rolls over month and year, so stepping back from the first of a
                // month lands on the last day of the previous month.
                calendar.add(Calendar.DATE, -1);
                updateDate(calendar);
                break;
            case R.id.record_right:
                calendar.add(Calendar.DATE, 1);
                updateDate(calendar);
                break;
        }
    }

    /**
     * Sets the label before loading because loadRecords takes the date from the label, not from
     * the calendar. Reversing the two steps would fetch the previously shown day.
     */
    private void updateDate(Calendar calendar) {
        String date = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
        recordDate.setText(date);
        loadRecords(openType);
    }

    private DatePopup.OnDateSelectListener dateListener = new DatePopup.OnDateSelectListener() {
        @Override
        public void onDateSelected(Calendar c) {
            // The returned Calendar replaces the field, so later arrow steps move from the picked
            // day.
            calendar = c;
            updateDate(calendar);
        }
    };

    private void initList() {
        // Only pull-down refresh is enabled. onLoadMore is empty, and every load asks for page 1.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        recyclerView = (PullableRecyclerView) refreshList.getPullableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(context)
                .setDividerSize(10);
        recyclerView.addItemDecoration(divider);
        records = new ArrayList<>();
        // The adapter starts with the empty list; showRecords later swaps data in through setData.
        adapter = new RecordAdapter(context, records, false);
        adapter.setOnItemClickListener(itemListener);
        recyclerView.setAdapter(adapter);
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout refreshLayout) {
            loadRecords(openType);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout refreshLayout) {

        }
    };

    /**
     * Builds the query from the user's ids, the type's value and the label's date, and asks for
     * page 1 with at most 50 entries. Nothing requests later pages, so at most 50 records show for
     * a day. The reply arrives asynchronously in recordObserver.
     */
    private void loadRecords(OpenType type) {
        String date = recordDate.getText().toString();
        Map<String, Object> param = new HashMap<>();
        param.put("icid", user.getIcid());
        param.put("houseid", user.getHouseid());
        param.put("userid", user.getUserid());
        param.put("type", type.getValue());
        param.put("doortime", date);
        param.put("pagenum", 1);
        param.put("pagesize", 50);
        ProprietorApi.getInstance().getDoorRecords(param, recordObserver);
    }

    private Observer<RecordBean> recordObserver = new ResponseObserver<RecordBean>() {
        @Override
        public void handleResult(RecordBean result) {
            // The field now refers to the server's list. An empty list shows listHint; any other
            // size hides it.
            records = result.getResult();
            if (records.size() == 0) {
                listHint.setVisibility(View.VISIBLE);
            } else {
                listHint.setVisibility(View.GONE);
            }
            // Called after every successful load, including loads not started by a pull, to end
            // the layout's refresh state.
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            showRecords(records);
        }

        @Override
        public void handleError(Throwable e) {
            // On failure the previously shown records stay in the adapter, and the error message
            // is toasted.
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            ToastUtil.showToast(context, e.getMessage());
        }
    };

    private void showRecords(List<Record> records) {
        adapter.setData(records);
        adapter.notifyDataSetChanged();
    }

    private RecordPopup.OnOpenTypeListener openTypeListener = new RecordPopup.OnOpenTypeListener() {
        @Override
        public void onOpenTypeSelected(OpenType type) {
            // A null type only unchecks recordChoice and leaves openType and the list as they
            // were. A real type becomes the filter and triggers a reload.
            if (type != null) {
                openType = type;
                loadRecords(type);
            } else {
                recordChoice.setChecked(false);
            }
        }
    };

    private RecyclerAdapter.OnItemClickListener<Record> itemListener = new RecyclerAdapter.OnItemClickListener<Record>() {

        @Override
        public void onItemClick(Record record) {
            // Records with an empty or null big-picture path do nothing on tap. Otherwise a
            // one-element list goes under the imageList extra.
            if (!TextUtils.isEmpty(record.getBigpicture())) {
                ArrayList<String> images = new ArrayList<>();
                images.add(record.getBigpicture());
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putStringArrayListExtra("imageList", images);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    };

}
