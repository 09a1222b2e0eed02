package com.galleza.hulu.voice.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galleza.hulu.entity.resource.voice.AudioToday;
import com.galleza.hulu.voice.ui.AudioPlayActivity;
import com.galleza.hulu.voice.ui.AudioPlayItemView;

import java.util.List;

/**
 * One page per day. The page of day i is AudioPlayActivity.audioItemViews.get(i), so the screen
 * finds a day's page by the day's index.
 */
public class AudioPlayAdapter extends PagerAdapter {
    private final Context context;
    private final AudioPlayItemView.AudioPlayView view;
    private final List<AudioToday> days;

    public AudioPlayAdapter(Context context, AudioPlayItemView.AudioPlayView view, List<AudioToday> days) {
        this.context = context;
        this.view = view;
        this.days = days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        List<AudioPlayItemView> pages = AudioPlayActivity.audioItemViews;
        while (pages.size() <= position) {
            pages.add(new AudioPlayItemView(context, view));
        }
        AudioPlayItemView page = pages.get(position);
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        page.setToday(days.get(position));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** A day was added after the last page. */
    public void notifyLoadMore() {
        notifyDataSetChanged();
    }

    /** The days were replaced; with {@code reset} the pages are made anew. */
    public void notifyRefresh(boolean reset) {
        if (reset) {
            AudioPlayActivity.audioItemViews.clear();
        }
        notifyDataSetChanged();
    }
}
