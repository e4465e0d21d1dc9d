/*
 * Hosts the app's two main pages, mine and home, in one container and swaps them by showing and
 * hiding rather than replacing. onCreate adds both fragments in one transaction with mine hidden,
 * so home is visible first. The bottom tabs call switchTab with the index of the wanted page.
 * tabViews and fragments are parallel lists, index 0 mine and index 1 home, and switchTab depends
 * on that pairing. While the activity is resumed, a shake opens ShakeActivity with openNow set;
 * tapping the shake button opens it without that extra.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.fragment.HomeFragment;
import com.teldero.hxgtproprietor.fragment.MineFragment;
import com.teldero.hxgtproprietor.utils.ShakeDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * App主界面 Activity
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_home_text) TextView mainHomeText;
    @BindView(R.id.main_mine_text) TextView mainMineText;
    @BindView(R.id.main_shake) ImageView mainShake;

    /**
     * Parallel to fragments: the tab at index i stands for the fragment at index i.
     */
    private List<TextView> tabViews = null;
    private List<Fragment> fragments = null;
    private FragmentManager fragmentManager = null;
    /**
     * Reassigned for every switch, because a transaction can be committed only once.
     */
    private FragmentTransaction transaction = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Raised above its siblings so the shake button is drawn on top of the content.
        mainShake.bringToFront();

        // 初始化首页各选项卡
        tabViews = new ArrayList<>();
        tabViews.add(mainMineText);
        tabViews.add(mainHomeText);

        // 初始化首页各 Fragment
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // 绑定我的 Fragment
        MineFragment mineFragment = MineFragment.newInstance("","");
        transaction.add(R.id.content, mineFragment,"mine");
        transaction.hide(mineFragment);
        fragments.add(mineFragment);
        // 绑定首页 Fragment
        HomeFragment homeFragment = HomeFragment.newInstance("", "");
        transaction.add(R.id.content, homeFragment,"home");
        // Added without hide, so home is the visible page after this commit.
        fragments.add(homeFragment);
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用父类实现,不保存页面状态
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开启摇一摇监听
        ShakeDetector.start(this, shakeListener);
    }

    @Override
    protected void onPause() {
        // 关闭摇一摇监听
        ShakeDetector.stop();
        // Stopped before super.onPause, matching the start in onResume, so shakes are handled only
        // while the screen is resumed.
        super.onPause();
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @OnClick({R.id.main_home, R.id.main_mine, R.id.main_shake})
    public void click(View v) {
        switch(v.getId()) {
            case R.id.main_mine:
                switchTab(0);
                break;
            case R.id.main_home:
                switchTab(1);
                break;
            case R.id.main_shake:
                // The button opens ShakeActivity without openNow; only the shake listener sets
                // that extra.
                startActivity(new Intent(context, ShakeActivity.class));
                break;
        }
    }

    /**切换页面选项卡
     * @param currentIndex 选项卡位置
     */
    private void switchTab(int currentIndex) {
        // For example, switchTab(0) disables the mine tab text and shows mine, and enables the
        // home tab text and hides home; the disabled text marks the current page.
        transaction = fragmentManager.beginTransaction();
        for (int index = 0; index < tabViews.size(); index++) {
            Fragment fragment = fragments.get(index);
            TextView tab = tabViews.get(index);
            if (index == currentIndex) {
                tab.setEnabled(false);
                transaction.show(fragment);
            } else {
                tab.setEnabled(true);
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss does not throw if the tap arrives after the state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    // 摇一摇监听
    private ShakeDetector.ShakeListener shakeListener = new ShakeDetector.ShakeListener() {
        @Override
        public void onShake() {
            Intent intent = new Intent(context, ShakeActivity.class);
            // openNow=true is the only difference from the button path in click.
            intent.putExtra("openNow", true);
            startActivity(intent);
        }
    };
}
