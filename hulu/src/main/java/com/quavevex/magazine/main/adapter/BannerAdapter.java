/*
 * Feeds a PagerAdapter from its own list of SimpleResource banners. instantiateItem builds a new
 * SimpleDraweeView for each page and adds it to the container, and destroyItem removes it.
 * isViewFromObject compares by identity because the page object is the view itself. setData
 * replaces the list, and because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild every page.
 */
package com.quavevex.magazine.main.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.thor.ArticleRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a banner. A tap opens the banner's address when it has one, else its resource.
 */
public class BannerAdapter extends PagerAdapter {
    /**
     * Holds its own entries, so a caller's list changing later does not reach the pager until
     * setData is called again.
     */
    private final List<SimpleResource> banners = new ArrayList<>();

    public BannerAdapter(List<SimpleResource> banners) {
        setData(banners);
    }

    /** Shows these banners instead of the ones before. */
    public void setData(List<SimpleResource> banners) {
        this.banners.clear();
        // A null list leaves the adapter empty, which lets the pager be set up before any data
        // arrives.
        if (banners != null) {
            this.banners.addAll(banners);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final SimpleResource banner = banners.get(position);
        SimpleDraweeView image = new SimpleDraweeView(container.getContext());
        ViewUtils2.loadImage(image, banner.getCoverImage());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty appUrl wins and is opened as an ACTION_VIEW intent. Only without one
                // does the tap route by resource id and type.
                if (!TextUtils.isEmpty(banner.getAppUrl())) {
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getAppUrl())));
                } else {
                    ArticleRouter.open(v.getContext(), banner.getResourceId(), banner.getResourceType());
                }
            }
        });
        // The image fills the page in both directions.
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page stale, so after setData the pager destroys and re-creates all
        // pages instead of keeping views that show old banners.
        return POSITION_NONE;
    }
}
