/*
 * Decides where app start-up goes. On the first launch of an installed version it shows two guide
 * pages with indicator dots. Otherwise, or once the second page is selected, enterApp waits one
 * second, records the version code, and opens the main screen or, after clearing the stored user
 * and messaging session, the login screen. The saved version code drives both the guide choice and
 * the re-login rule.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videocall.core.DoorKeySender;
import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.GuidePagerAdapter;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.teldero.hxgtproprietor.utils.PreferenceUtil;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.hyphenate.EMCallBack;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.guide_pager)
    ViewPager guidePager;
    @BindView(R.id.guide_group)
    LinearLayout guideGroup;

    /**
     * Non-null once enterApp has scheduled navigation; it serves as the run-once flag and is
     * disposed in onDestroy.
     */
    private Disposable enterTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        //判断是否是第一次开启当前版本
        if(!isCurrentVersion()) {
            //是，显示引导页
            List<View> guideList = new ArrayList<>();
            // Exactly two pages, and onPageSelected treats index 1 as the last one, so adding a
            // page means changing that check.
            View guideView1 = View.inflate(this, R.layout.item_guide_one, null);
            guideList.add(guideView1);
            View guideView2 = View.inflate(this, R.layout.item_guide_two, null);
            guideList.add(guideView2);
            GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(guideList);
            guidePager.setAdapter(guidePagerAdapter);
            guidePager.addOnPageChangeListener(pageChangeListener);

            guideGroup.removeAllViews();
            // One dot per guide page, so updateIndicator's child index lines up with the page
            // position.
            for (int i = 0; i < guideList.size(); i++) {
                ImageView indicator = createIndicatorDot();
                guideGroup.addView(indicator);
            }
            updateIndicator(0);
        } else {
            //不是，直接进入app
            enterApp();
        }
    }

    @Override
    protected void handleMessage(Message message) {

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swiping back and forth reselects page 1, but the enterTimer check keeps navigation
            // to a single run.
            if(position == 1) {
                enterApp();
            }
            updateIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void enterApp() {
        // The callback runs once after one second, for the first call only, and not after the
        // screen is destroyed. Observable.timer emits on RxJava's computation scheduler by
        // default, not the main thread.
        if (enterTimer != null) {
            return;
        }
        enterTimer = Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Example: no stored value (0) and installed code 25 stores "25", then
                        // takes the re-login branch since 0 <= 21 and 25 > 21.
                        int savedCode = getSavedVersionCode();
                        int code = FileUtil.getVersionCode(context);
                        // Storing the code means the guide shows only until one entry for this
                        // version completes.
                        if(savedCode != code) {
                            PreferenceUtil.put(context, "versionCode", String.valueOf(code));
                        }
                        Intent intent;
                        //从21及以下版本升级上来时必须重新登录
                        if(savedCode <= 21 && code > 21) {
                            UserStore.clearUser(context);
                            logoutIm();
                            intent = new Intent(context, LoginActivity.class);
                        } else {
                            User user = UserStore.getUser(context);
                            // A user counts only with a positive station id, a non-empty platform
                            // app key and a positive pdid; anything less clears the user and goes
                            // to login. Saved 22 and installed 23 reach this check.
                            if(user != null
                                    && user.getStationid() > 0 && !TextUtils.isEmpty(user.getPlatappkey())
                                    && user.getPdid() > 0) {
                                intent = new Intent(context, MainActivity.class);
                            } else {
                                UserStore.clearUser(context);
                                logoutIm();
                                intent = new Intent(context, LoginActivity.class);
                            }
                        }
                        // finish removes this screen so pressing back on the next screen does not
                        // return here.
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null when the guide is still showing and the second page was never reached.
        if (enterTimer != null) {
            enterTimer.dispose();
        }
        super.onDestroy();
    }

    private void logoutIm() {
        // Logout is tried only when DoorKeySender reports a session; the callback only logs, so
        // navigation does not wait for it.
        if (DoorKeySender.isLoggedIn()) {
            DoorKeySender.logout(new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.e("WelcomeActivity", "loginout success");
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("WelcomeActivity", "loginout error = " + s);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }


    /**
     * A fresh install stores nothing, reads as 0, and so shows the guide unless the installed code
     * is also 0.
     */
    private boolean isCurrentVersion() {
        return FileUtil.getVersionCode(context) == getSavedVersionCode();
    }

    private int getSavedVersionCode() {
        String code = PreferenceUtil.get(context, "versionCode");
        int versionCode = 0;
        // A missing or blank value reads as 0.
        if(!FileUtil.isBlank(code)) {
            versionCode = Integer.parseInt(code);
        }
        return versionCode;
    }

    private ImageView createIndicatorDot() {
        ImageView indicator = new ImageView(context);
        // setPadding takes pixels, so each dot gets 4 px on either side whatever the screen
        // density.
        indicator.setPadding(4, 0, 4, 0);
        indicator.setBackgroundColor(Color.TRANSPARENT);
        indicator.setImageResource(R.drawable.guide_point_normal);
        return indicator;
    }

    private void updateIndicator(int checkPosition) {
        // Only the dot at checkPosition is checked; every other dot is reset to normal.
        for (int i = 0; i < guideGroup.getChildCount(); i++) {
            ImageView indicator = (ImageView) guideGroup.getChildAt(i);
            if (i == checkPosition) {
                indicator.setImageResource(R.drawable.guide_point_checked);
            } else {
                indicator.setImageResource(R.drawable.guide_point_normal);
            }
        }
    }
}
