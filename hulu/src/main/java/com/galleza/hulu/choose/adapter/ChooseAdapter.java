/*
 * Builds one vertical list per cover as a pager page. The cover image is handed to the list, each
 * article title becomes a row, and a tap opens the reader on the tapped article. Each page keeps
 * its own scroll state. The listeners registered through addOnPageChangeListener hear only the
 * changes of that state, not the pager's own page changes. The covers list is shared with the
 * caller and read on each call, so the caller must call notifyDataSetChanged after changing it.
 */
package com.galleza.hulu.choose.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.choose.ui.CoverListView;
import com.galleza.hulu.entity.home.ChooseCover;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The covers of the gallery, one page each: the cover fills the page, and below it the cover's
 * articles, which open in the reader. The listeners hear whether a page shows its cover (0) or
 * has been scrolled on to its articles (1).
 */
public class ChooseAdapter extends PagerAdapter {
    private final Context context;
    private final List<ChooseCover> covers;
    /**
     * These listeners are reused only for their onPageSelected callback, which carries 0 or 1
     * rather than a pager position.
     */
    private final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();

    public ChooseAdapter(Context context, List<ChooseCover> covers) {
        this.context = context;
        this.covers = covers;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public int getCount() {
        return covers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ChooseCover cover = covers.get(position);
        CoverListView list = new CoverListView(context);
        SimpleDraweeView coverView = new SimpleDraweeView(context);
        ViewUtils2.loadImage(coverView, cover.getCoverImage());
        list.setCover(coverView);
        // A cover without articles still gets a page, showing only its cover and no rows.
        final List<SimpleArticle> articles = cover.getArticles() == null ? new ArrayList<SimpleArticle>() : cover.getArticles();
        List<String> titles = new ArrayList<>();
        for (SimpleArticle article : articles) {
            titles.add(article.getTitle());
        }
        list.setAdapter(new ArrayAdapter<>(context, R.layout.item_choose_article, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // List positions count header views, so they are subtracted to get the article
                // index. Taps on a header give a negative index and are ignored.
                int at = index - ((CoverListView) parent).getHeaderViewsCount();
                if (at >= 0 && at < articles.size()) {
                    ArticleActivity.start(context, articles, at);
                }
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Starts at 0, the cover state, so nothing is reported until the list first scrolls
            // away from its top.
            private int page = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only whether row 0 is still the first visible row matters. For example, first
                // visible items 0, 0, 2, 3 produce a single change to 1, and scrolling back to 0
                // produces one change back.
                int now = firstVisibleItem == 0 ? 0 : 1;
                if (now != page) {
                    page = now;
                    for (ViewPager.OnPageChangeListener listener : listeners) {
                        listener.onPageSelected(now);
                    }
                }
            }
        });
        // The page must be attached to the container before it is returned, and destroyItem
        // removes that same view.
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
