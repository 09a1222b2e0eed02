/*
 * Image banner that pages through a set of views in an MViewPage, with a row of dot indicators and
 * an automatic advance. Each of the three setters builds the page views and calls refreshViews.
 * refreshViews sizes every page to the screen width at a fixed ratio, rebuilds the dots, installs
 * a new BannerPagerAdapter and schedules the next advance. The page-change listener keeps the
 * selected dot in step with currentPosition, and it schedules another advance whenever scrolling
 * settles. Clicks are wired only inside refreshViews, so the click listener must be set before a
 * setter is called.
 */
package com.galleza.dy.lydingyue.view.xlist;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerLinear extends LinearLayout {
    MViewPage viewPager;
    int screenWidth;
    int imageHeight;
    View[] views;
    OnBannerClickListener clickListener;
    /**
     * 下标指示器容器
     */
    private LinearLayout pointContainer;
    /**
     * 下标的集合
     */
    private List<ImageView> pointViews;
    private Context context;
    /**
     * Index of the page whose dot is selected. It is reset to 0 on every refresh and read before
     * it is overwritten in onPageSelected.
     */
    int currentPosition = 0;
    /**
     * Counts scroll-state changes and wraps to 0 instead of overflowing.
     */
    int scrollCount;
    /**
     * A single final instance, so refreshViews can remove it before adding it and never registers
     * it twice.
     */
    private final BannerPageChangeListener pageChangeListener = new BannerPageChangeListener();

    public BannerLinear(Context context) {
        super(context);
        initView(context);
    }

    public BannerLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OnBannerClickListener getClickListenter() {
        return clickListener;
    }

    public void setClickListenter(OnBannerClickListener l) {
        this.clickListener = l;
    }

    private void initView(Context context) {
        this.context = context;
        addView((RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.banner, null));
        viewPager = (MViewPage) findViewById(R.id.home_page);
        pointContainer = (LinearLayout) findViewById(R.id.home_point);
        pointViews = new ArrayList<>();
    }

    public void setShieldSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        viewPager.setShieldSwipeRefreshLayout(swipeRefreshLayout);
    }

    public void setViews(View[] views) {
        this.views = views;
        refreshViews();
    }

    public void setImageResources(int[] resources) {

        views = new View[resources.length];
        for (int i = 0; i < resources.length; i++) {
            ImageView view = new ImageView(context);
            view.setImageResource(resources[i]);
            views[i] = view;
        }
        refreshViews();
    }

    /**
     * An empty array returns early and keeps the current pages and dots.
     */
    public void setImageUrls(final String[] imageUrls) {
        if (imageUrls.length < 1) {
            return;
        }

        views = new View[imageUrls.length];
        for (int i = 0; i < imageUrls.length; i++) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // screenWidth and imageHeight are assigned only in refreshViews, so this uses the
            // values from the last refresh.
            ImageSize imageSize = new ImageSize(screenWidth, imageHeight);
            ImageLoaderUtil.loadImage(imageUrls[i], imageSize, 0, image);
            views[i] = image;
        }
        refreshViews();
    }

    private void refreshViews() {
        pointViews.clear();
        currentPosition = 0;
        pointContainer.removeAllViews();
        screenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        // Fixed 1080:433 ratio with integer division, for example width 720 gives 720*433/1080 =
        // 288.
        imageHeight = screenWidth * 433 / 1080;
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, imageHeight));
        for (int i = 0; i < views.length; i++) {
            final View image = views[i];
            final int index = i;
            // Only pages built after setClickListenter get click handlers. Each handler gets its
            // page index.
            if (clickListener != null) {
                image.setOnClickListener(new BannerClickListener(this, index));
            }
            image.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, imageHeight));
            ImageView imageView = new ImageView(this.context);
            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.home_point));
            pointViews.add(imageView);
            imageView.setPadding(AppUtils.dpToPx(4), 0, AppUtils.dpToPx(4), 0);
            // A dot is created for every page but only shown when there are two or more pages. The
            // first dot is still selected, so onPageSelected can index pointViews.
            if (views.length > 1) {
                pointContainer.addView(imageView);
            }
        }

        if (pointViews.size() > 0) {
            pointViews.get(0).setSelected(true);
        }

        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Removing first keeps one listener registered across repeated refreshes on the same
        // pager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Each refresh posts its own delayed task, and tasks posted earlier are still pending.
        scheduleAutoScroll();
    }

    private void scheduleAutoScroll() {
        // Later advances are scheduled from onPageScrollStateChanged each time the pager goes
        // idle, always 3000 ms out.
        handler.postDelayed(new BannerScrollTask(this), 3000);
    }

    private Handler handler = new BannerSwitchHandler(this);

    public interface OnBannerClickListener {
        void onItemClick(int postion);
    }

    public class BannerPagerAdapter extends PagerAdapter {

        public List<View> views;

        public BannerPagerAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * Copies the array into a list, so replacing the banner's array later does not change this
         * adapter.
         */
        public BannerPagerAdapter(View[] views) {
            this.views = new ArrayList<>();
            for (View view : views) {
                this.views.add(view);
            }
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Assumes pointViews has one dot per page. Both lists are rebuilt together in
            // refreshViews.
            pointViews.get(currentPosition).setSelected(false);
            pointViews.get(position).setSelected(true);
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            DebugLog.debugLog("导图", "onPageScrollStateChanged" + state);
            if (scrollCount == Integer.MAX_VALUE) {
                scrollCount = 0;
            }
            scrollCount++;
            // State 0 is ViewPager.SCROLL_STATE_IDLE, so every drag or programmatic scroll that
            // settles queues the next advance.
            if (state == 0) {
                scheduleAutoScroll();
            }
        }

    }
}
