/*
 * Shows one repair request, read from the "repair" intent extra, as text fields, a horizontal
 * strip of its images and a three-step progress display. The progress icons and dates are chosen
 * by the repair's numeric state, and each date comes from the matching entry of its status list.
 * Tapping an image opens ImageActivity with the paths of all images and the tapped position.
 * ButterKnife binds the views in onCreate before bindRepair runs, and bindRepair needs them, so
 * that order must stay.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.DisplayImgAdapter;
import com.teldero.hxgtproprietor.pojo.DisplayImg;
import com.teldero.hxgtproprietor.pojo.Repair;
import com.teldero.hxgtproprietor.pojo.RepairStatus;

import java.util.ArrayList;
import java.util.List;

public class RepairInfoActivity extends BaseActivity {

    private Repair repair;
    /**
     * Set by bindRepair; the image click listener reads it at tap time, so it holds whatever list
     * was last bound.
     */
    private List<DisplayImg> images;
    private DisplayImgAdapter imageAdapter;
    /**
     * Builds the path list fresh on each tap, so the paths always match the adapter's current
     * list, and the tapped index points into that same order.
     */
    private DisplayImgAdapter.ImageClickListener imageClickListener = new DisplayImgAdapter.ImageClickListener() {
        @Override
        public void onSelect(int index) {
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putStringArrayListExtra("imageList", toPathList(images));
            intent.putExtra("index", index);
            startActivity(intent);
            // Replaces the default activity transition with the platform fade animations.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    };
    @BindView(R.id.repair_name)
    TextView repairName;
    @BindView(R.id.repair_phone)
    TextView repairPhone;
    @BindView(R.id.repair_address)
    TextView repairAddress;
    @BindView(R.id.repair_type)
    TextView repairType;
    @BindView(R.id.repair_content)
    TextView repairContent;
    @BindView(R.id.repair_pic_recycler)
    RecyclerView repairPicRecycler;
    @BindView(R.id.repair_undo_date)
    TextView repairUndoDate;
    @BindView(R.id.repair_doing_date)
    TextView repairDoingDate;
    @BindView(R.id.repair_did_date)
    TextView repairDidDate;
    @BindView(R.id.repair_undo_image)
    ImageView repairUndoImage;
    @BindView(R.id.repair_doing_image)
    ImageView repairDoingImage;
    @BindView(R.id.repair_did_image)
    ImageView repairDidImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_info);
        // Must run before bindRepair, which writes to the bound views; without it every view field
        // is still null.
        ButterKnife.bind(this);

        // This is null when the extra is missing, and bindRepair then skips all filling and leaves
        // the layout's defaults.
        repair = getIntent().getParcelableExtra("repair");

        bindRepair(repair);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void bindRepair(Repair repair) {
        if (repair != null) {
            repairName.setText(repair.getName());
            repairPhone.setText(repair.getTel());
            repairAddress.setText(repair.getHouseaddress());
            repairType.setText(repair.getItemcn());
            repairContent.setText(repair.getContent());
            //填充图片
            images = repair.getPiclist();
            // A missing picture list becomes an empty one, so the adapter gets a list and the path
            // conversion has something to iterate.
            if (images == null) {
                images = new ArrayList<>();
            }
            imageAdapter = new DisplayImgAdapter(context, images);
            imageAdapter.setListener(imageClickListener);
            // A horizontal layout makes the images scroll sideways in one row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            repairPicRecycler.setLayoutManager(layoutManager);
            repairPicRecycler.setAdapter(imageAdapter);
            //填充进度
            List<RepairStatus> statuses = repair.getStatelist();
            // The state picks which step shows as current: steps before it get the done icon, the
            // step itself gets the in-progress icon, later steps get the pending icon, and dates
            // are filled for status entries 0 through state. For example, state 1 marks the first
            // step done and the second current, and sets two dates from statuses 0 and 1. The
            // status list must hold at least state + 1 entries. Any other state matches no case,
            // and the icons and dates keep their layout values.
            switch (repair.getState()) {
                case 0:
                    repairUndoImage.setImageResource(R.mipmap.repair_doing);
                    repairDoingImage.setImageResource(R.mipmap.repair_undo);
                    repairDidImage.setImageResource(R.mipmap.repair_undo);
                    repairUndoDate.setText(statuses.get(0).getDt());
                    break;
                case 1:
                    repairUndoImage.setImageResource(R.mipmap.repair_did);
                    repairDoingImage.setImageResource(R.mipmap.repair_doing);
                    repairDidImage.setImageResource(R.mipmap.repair_undo);
                    repairUndoDate.setText(statuses.get(0).getDt());
                    repairDoingDate.setText(statuses.get(1).getDt());
                    break;
                case 2:
                    repairUndoImage.setImageResource(R.mipmap.repair_did);
                    repairDoingImage.setImageResource(R.mipmap.repair_did);
                    repairDidImage.setImageResource(R.mipmap.repair_doing);
                    repairUndoDate.setText(statuses.get(0).getDt());
                    repairDoingDate.setText(statuses.get(1).getDt());
                    repairDidDate.setText(statuses.get(2).getDt());
                    break;
            }
        }
    }

    /**
     * Keeps the adapter's order so the index sent to ImageActivity selects the same image there.
     */
    private ArrayList<String> toPathList(List<DisplayImg> images) {
        ArrayList<String> pathList = new ArrayList<>();
        for (DisplayImg image : images) {
            pathList.add(image.getImg());
        }
        return pathList;
    }
}
