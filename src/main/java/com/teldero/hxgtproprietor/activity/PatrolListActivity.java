/*
 * Shows three tabbed pages of either patrol tasks or inspection tasks, chosen by the "type" extra:
 * 0 gives patrol pages and any other value gives inspection pages. Each page is a PatrolFragment
 * built from a PatrolInspect that holds the type (0 or 1), a status of 1, 2 or 3 for not started,
 * in progress and done, and a tab title from string resources. The fragments go to a
 * PatrolFragmentAdapter on the ViewPager, and SmartTabLayout is tied to that pager for its tab
 * labels.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.PatrolFragmentAdapter;
import com.teldero.hxgtproprietor.fragment.PatrolFragment;
import com.teldero.hxgtproprietor.pojo.PatrolInspect;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡更任务，巡检任务
 */
public class PatrolListActivity extends BaseActivity {
    @BindView(R.id.patrol_title)
    TextView patrolTitle;
    @BindView(R.id.smart_tab)
    SmartTabLayout smartTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<PatrolFragment> fragments;
    private PatrolFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_list);
        ButterKnife.bind(this);

        Resources resources = getResources();

        Intent intent = getIntent();
        // A missing extra falls back to 0, so the patrol pages are shown.
        int type = intent.getIntExtra("type", 0);
        fragments = new ArrayList<>();
        if (type == 0) {
            patrolTitle.setText(R.string.patrol_text);
            //未巡更
            PatrolInspect patrolUndo = new PatrolInspect();
            // mType is 0 on every patrol page; the inspection pages in the else branch use 1.
            patrolUndo.setmType(0);
            patrolUndo.setmStatus(1);
            patrolUndo.setTitle(resources.getString(R.string.patrol_undo));
            fragments.add(PatrolFragment.newInstance(patrolUndo));

            //巡更中
            PatrolInspect patrolIng = new PatrolInspect();
            patrolIng.setmType(0);
            patrolIng.setmStatus(2);
            patrolIng.setTitle(resources.getString(R.string.patrol_doing));
            fragments.add(PatrolFragment.newInstance(patrolIng));

            //已巡更
            PatrolInspect patrolDid = new PatrolInspect();
            patrolDid.setmType(0);
            patrolDid.setmStatus(3);
            patrolDid.setTitle(resources.getString(R.string.patrol_did));
            fragments.add(PatrolFragment.newInstance(patrolDid));
        } else {
            // Any nonzero extra lands here; for example, a type of 2 still produces inspection
            // pages with mType 1.
            patrolTitle.setText(R.string.inspect_text);
            //未巡检
            PatrolInspect inspectUndo = new PatrolInspect();
            inspectUndo.setmType(1);
            inspectUndo.setmStatus(1);
            inspectUndo.setTitle(resources.getString(R.string.inspect_undo));
            fragments.add(PatrolFragment.newInstance(inspectUndo));

            //巡检中
            PatrolInspect inspectIng = new PatrolInspect();
            inspectIng.setmType(1);
            inspectIng.setmStatus(2);
            inspectIng.setTitle(resources.getString(R.string.inspect_doing));
            fragments.add(PatrolFragment.newInstance(inspectIng));

            //已巡检
            PatrolInspect inspectDid = new PatrolInspect();
            inspectDid.setmType(1);
            inspectDid.setmStatus(3);
            inspectDid.setTitle(resources.getString(R.string.inspect_did));
            fragments.add(PatrolFragment.newInstance(inspectDid));
        }

        // List order sets tab order: not started, in progress, done.
        pagerAdapter = new PatrolFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because SmartTabLayout reads its tabs from the pager's
        // adapter.
        smartTab.setViewPager(mViewPager);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick(R.id.back)
    public void click(View view) {
        this.finish();
    }
}
