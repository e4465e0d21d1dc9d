/*
 * Supplies an endlessly scrolling ViewPager of advertisement images. buildViews turns the ad list
 * into a fixed pool of ImageViews. Each view starts with a default picture, and the ad's picture
 * is then loaded into it through the shared ImageLoader. getCount reports Integer.MAX_VALUE so
 * paging never reaches an end. instantiateItem maps each page position onto the pool by modulo,
 * detaching the view from any earlier parent before adding it. The constructor runs buildViews, so
 * the pool exists before the pager asks for pages.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.LoopAD;
import com.teldero.hxgtproprietor.utils.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告ViewPagerAdapter
 */

public class LoopADPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageView> views;
    private ImageLoader imageLoader;

    public LoopADPagerAdapter(Context context, List<LoopAD> ads) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        buildViews(ads);
    }

    /**
     * Pool size: with zero or one ad there are four views. With two or three ads the list is
     * doubled (3 ads give 6 views), so adjacent pages held by the pager map to different views.
     * With four or more ads there is one view per ad. The views field is replaced as a whole.
     */
    public void buildViews(List<LoopAD> ads) {
        List<ImageView> views = new ArrayList<>();

        int length = ads.size();
        int count = 4;
        if (length > 1) {
            count = length < 4 ? length * 2 : length;
        }
        for (int i = 0; i < count; i++) {
            ImageView view = createImageView();
            // With an empty ad list every view keeps the default image; the guard also keeps
            // getAdUrl from taking a remainder by zero.
            if (ads.size() > 0) {
                String url = getAdUrl(i, ads);
                if (!FileUtil.isEmpty(url)) {
                    imageLoader.displayImage(url, view);
                }
            }
            views.add(view);
        }
        this.views = views;
    }

    /**
     * Indices past the end wrap around: with 3 ads and 6 views, view 4 shows ad 4 % 3 = 1.
     */
    private String getAdUrl(int i, List<LoopAD> ads) {
        return ads.get(i >= ads.size() ? i % ads.size() : i).getPicurl();
    }

    private ImageView createImageView() {
        ImageView view = new ImageView(context);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        view.setLayoutParams(params);
        view.setImageResource(R.mipmap.home_ad_default);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public int getCount() {
        // Stays 0 until buildViews has assigned the pool; after that the count is effectively
        // unbounded, so swiping never reaches a last page.
        return this.views == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = container;
        if (views.size() > 0) {
            // Position 10 with a pool of 4 gives view 2. A view can have only one parent, so it is
            // removed from wherever it was last attached before being added here.
            int p = position % views.size();
            ImageView imageView = views.get(p);
            view = imageView;
            ViewGroup parent = (ViewGroup) imageView.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            container.addView(view);
        }
        return view;
    }
}
