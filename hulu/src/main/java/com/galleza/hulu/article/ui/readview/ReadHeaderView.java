/*
 * Shows an article's cover images as a horizontally paged header, with a "current/total" counter
 * over it. setCoverImages is the entry point. It computes one height per image from that image's
 * width and height and the phone width, and hands those heights to the pager. It then attaches an
 * adapter over the same list and sets the counter's first value. The page listener added in
 * initView rewrites the counter on every page change by reading the list stored by setCoverImages,
 * so that call must come before the user can swipe.
 */
package com.galleza.hulu.article.ui.readview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.entity.resource.article.ArticleCoverImage;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.viewpager.ChangeHeightViewPage;

import java.util.ArrayList;

public class ReadHeaderView extends RelativeLayout {

    private ChangeHeightViewPage viewPager;
    private TextView numberText;
    /**
     * Stays null until setCoverImages runs; the page listener reads its size on every page change.
     */
    private ArrayList<ArticleCoverImage> coverImages;

    public ReadHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public ReadHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReadHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ReadHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the header layout into this view itself, so the pager and counter are found
        // among this view's own children.
        inflate(context, R.layout.view_read_header, this);
        viewPager = findViewById(R.id.vp_header_img);
        numberText = findViewById(R.id.tv_header_number);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based. For example, selecting index 2 of 5 images shows "3/5".
                // A list of one image hides the counter instead of showing "1/1".
                if (coverImages.size() > 1) {
                    numberText.setText((position + 1) + "/" + coverImages.size());
                    numberText.setVisibility(VISIBLE);
                } else {
                    numberText.setVisibility(GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCoverImages(ArrayList<ArticleCoverImage> coverImages) {
        this.coverImages = coverImages;
        // Builds one height per image in list order, so entry i is the height for page i of the
        // adapter built below.
        int[] imgHeight = new int[coverImages.size()];
        for (int i = 0; i < coverImages.size(); i++) {

            imgHeight[i] = DensityUtils.getScaledHeight(coverImages.get(i).getWidth(), coverImages.get(i).getHeight(), HuluApp.getPhoneWidth());
        }
        viewPager.setImgheights(imgHeight);
        CoverPagerAdapter pagerAdapter = new CoverPagerAdapter(coverImages);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager does not report the first page as selected when an adapter is set, so the
        // counter starts at "1/N" here rather than in the listener.
        if (coverImages.size() > 1) {
            numberText.setText("1" + "/" + coverImages.size());
            numberText.setVisibility(VISIBLE);
        } else
            numberText.setVisibility(GONE);
    }

    /**
     * Reuses a destroyed SimpleDraweeView for a page it instantiates when one is available, else
     * builds a new one. The view itself is the page key.
     */
    private class CoverPagerAdapter extends PagerAdapter {
        /**
         * Pages removed by destroyItem wait here to be reused; the list stays null until the first
         * page is destroyed.
         */
        private ArrayList<SimpleDraweeView> recycledViews;
        private ArrayList<ArticleCoverImage> coverImages;

        public CoverPagerAdapter(ArrayList<ArticleCoverImage> coverImages) {
            this.coverImages = coverImages;
        }

        @Override
        public int getCount() {
            return coverImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The most recently destroyed view is reused first. A new SimpleDraweeView is made
            // only when nothing is waiting.
            SimpleDraweeView imageView = (recycledViews != null && !recycledViews.isEmpty())
                    ? recycledViews.remove(recycledViews.size() - 1)
                    : new SimpleDraweeView(getContext());
            // A fresh hierarchy is built for every page, so a reused view keeps none of its
            // previous page's settings.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                    .build();

            // With FOCUS_CROP, a focus point of (0.5, 0) keeps the image centred horizontally and
            // its top edge in view when it is cropped.
            PointF pointF = new PointF(0.5f, 0);
            imageView.setHierarchy(hierarchy);
            imageView.getHierarchy().setActualImageFocusPoint(pointF);
            ViewUtils2.loadImage(imageView, coverImages.get(position).getUrl());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (recycledViews == null) recycledViews = new ArrayList<>();
            // The removed view is kept for the next instantiateItem instead of being discarded.
            recycledViews.add((SimpleDraweeView) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the view itself as the page key, so a page matches only its
            // own view.
            return view == o;
        }

    }
}
