/*
 * Feeds a ViewPager one full-size, centre-cropped ImageView per resource, each showing the
 * resource's cover image. setData replaces the adapter's list and notifies the pager.
 * instantiateItem builds each page and wires its tap to the listener with that page's position.
 * Because getItemPosition answers POSITION_NONE, every notifyDataSetChanged rebuilds every page.
 */
package com.quavevex.reading.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a banner: each resource's cover; a tapped picture is handed to the listener.
 */
public class BannerAdapter extends PagerAdapter {
    /**
     * The adapter's own list: setData copies the caller's items into it, so later changes to the
     * caller's list do not reach the pages.
     */
    private final List<SimpleResource> data = new ArrayList<>();
    private ItemListener itemListener;

    public interface ItemListener {
        void onBannerItemClick(BannerAdapter adapter, View view, int position);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setData(List<SimpleResource> resources) {
        data.clear();
        // A null list empties the banner instead of failing.
        if (resources != null) {
            data.addAll(resources);
        }
        notifyDataSetChanged();
    }

    public SimpleResource getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page's key, so a reference
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtils.loadImage(container.getContext(), com.jess.arms.c.a_2.d(container.getContext()).imageLoader(),
                image, data.get(position).getCoverImageUrl());
        // The tapped position is the one captured when the page was built. The listener is looked
        // up at tap time, so setting it later still works.
        image.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onBannerItemClick(this, v, position);
            }
        });
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as gone makes the pager destroy and rebuild all pages on each change,
        // so setData always shows the new covers.
        return POSITION_NONE;
    }
}
