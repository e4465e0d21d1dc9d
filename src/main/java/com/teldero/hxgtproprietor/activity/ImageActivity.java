/*
 * Full-screen gallery for the image paths passed in the imageList extra, opening at the index
 * extra. Each path gets its own ZoomFragment in a ViewPager. One radio button per image serves as
 * a page indicator, and the page-change listener keeps the checked button in step with the visible
 * page. The close button finishes.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.ImageAdapter;
import com.teldero.hxgtproprietor.fragment.ZoomFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class ImageActivity extends BaseActivity {

  @BindView(R.id.mRadioGroup)
  RadioGroup mRadioGroup;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  private ImageAdapter pagerAdapter;
  private List<Fragment> fragments;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    // The imageList extra is required; without it the loop below throws.
    List<String> list = intent.getStringArrayListExtra("imageList");
    fragments = new ArrayList<>();
    for(String path : list) {
      // The path is set on the fragment after construction, and newInstance only receives empty
      // strings.
      ZoomFragment fragment = ZoomFragment.newInstance("", "");
      fragment.setImagePath(path);
      fragments.add(fragment);
    }
    pagerAdapter = new ImageAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(pagerAdapter);
    // index defaults to 0. It must fall within the list, for example 0 to 2 for three images,
    // because the same value selects the radio button below, and getChildAt returns null past the
    // end.
    int index = intent.getIntExtra("index", 0);
    viewPager.setCurrentItem(index);

    // Buttons are added in page order, so child i corresponds to page i.
    for (int i = 0; i < list.size(); i++) {
      RadioButton radioButton = createIndicator();
      mRadioGroup.addView(radioButton);
    }

    View v = mRadioGroup.getChildAt(index);
    mRadioGroup.check(v.getId());

    // The listener is registered after the initial page and button are set, so setup does not
    // trigger it.
    viewPager.addOnPageChangeListener(pageChangeListener);
  }

  @Override
  protected void handleMessage(Message msg) {

  }

  @OnClick(R.id.image_close)
  public void click() {
    finish();
  }

  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  private RadioButton createIndicator() {
    RadioButton r = new RadioButton(context);
    // Small horizontal padding spaces the indicators, and the drawable replaces the default radio
    // graphic.
    r.setPadding(4, 0, 4, 0);
    r.setBackgroundColor(Color.TRANSPARENT);
    r.setButtonDrawable(R.drawable.radio_button);
    return r;
  }
}
