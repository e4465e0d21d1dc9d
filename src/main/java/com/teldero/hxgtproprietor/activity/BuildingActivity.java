/*
 * Simple screen that shows the "title" extra from its launching intent and closes on back.
 */
package com.teldero.hxgtproprietor.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;

public class BuildingActivity extends BaseActivity {

    @BindView(R.id.building_text)
    TextView buildingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building);
        ButterKnife.bind(this);
        // A missing extra gives null, which TextView shows as empty text.
        String title = getIntent().getStringExtra("title");
        buildingText.setText(title);
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @OnClick(R.id.back)
    public void click() {
        this.finish();
    }
}
