/*
 * Displays one alarm report passed in the Intent extra police: its text and a horizontal strip of
 * its images. Tapping an image opens ImageActivity with the path of every image and the tapped
 * index, using a fade between screens.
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
import com.teldero.hxgtproprietor.adapter.DisplayImgAdapter;
import com.teldero.hxgtproprietor.pojo.DisplayImg;
import com.teldero.hxgtproprietor.pojo.Police;

import java.util.ArrayList;
import java.util.List;

public class PoliceInfoActivity extends BaseActivity {

    @BindView(R.id.police_content)
    TextView policeContent;
    @BindView(R.id.police_pic_recycler)
    RecyclerView policePicRecycler;

    private Police police;
    private DisplayImgAdapter imageAdapter;
    /**
     * Set by showPolice and read by the click listener, so the paths handed to the viewer match
     * the strip being shown.
     */
    private ArrayList<DisplayImg> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_info);
        ButterKnife.bind(this);

        police = getIntent().getParcelableExtra("police");
        showPolice(police);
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

    private void showPolice(Police police) {
        // A missing extra leaves the screen blank instead of failing.
        if (police != null) {
            policeContent.setText(police.getContent());
            images = police.getImgarr();
            // A report without images gets an empty list, so the adapter and extractPaths receive
            // a list.
            if (images == null) {
                images = new ArrayList<>();
            }
            imageAdapter = new DisplayImgAdapter(context, images);
            imageAdapter.setListener(imageClickListener);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            policePicRecycler.setLayoutManager(manager);
            policePicRecycler.setAdapter(imageAdapter);
        }
    }

    private DisplayImgAdapter.ImageClickListener imageClickListener = new DisplayImgAdapter.ImageClickListener() {
        @Override
        public void onSelect(int position) {
            Intent intent = new Intent(context, ImageActivity.class);
            // For example, with three images a tap at position 1 sends all three paths with index
            // 1, not just the tapped image.
            intent.putStringArrayListExtra("imageList", extractPaths(images));
            intent.putExtra("index", position);
            startActivity(intent);
            // Replaces the default activity transition with a fade in and out.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    };

    private ArrayList<String> extractPaths(List<DisplayImg> images) {
        ArrayList<String> imagePaths = new ArrayList<>();
        for (DisplayImg image : images) {
            imagePaths.add(image.getImg());
        }
        return imagePaths;
    }
}
