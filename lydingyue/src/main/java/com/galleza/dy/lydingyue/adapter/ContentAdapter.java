/*
 * Binds article Content items to list rows. When heading is on, position 0 is a banner that puts
 * the first item's title into a "contains this phrase" caption, and every other position is an
 * article row with title, resource name and summary, a collection button keyed by resource and
 * article ids, and a click listener given the position. getItemViewType and getViewTypeCount split
 * the two row kinds, so the list only hands back a recycled view of the same kind it is asked for.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.view.button.CollectionButton;

import java.util.List;

/**
 * 名称：文章列表<br>
 */
public class ContentAdapter extends BaseArrayAdapter<Content> {

    /**
     * 列表布局
     */
    private int layoutRes;

    /**
     * Keeps the list reference passed to the constructor.
     */
    List<Content> contents;

    /** Whether row 0 is the search heading; the favourites have none. */
    private boolean heading = true;

    public ContentAdapter(Context context, int layoutRes, List<Content> list) {
        super(context, layoutRes, list);
        this.layoutRes = layoutRes;
        this.contents = list;
    }

    /**
     * Pass false for lists without a banner row, so position 0 is drawn as an ordinary article.
     */
    public ContentAdapter(Context context, int layoutRes, List<Content> list, boolean heading) {
        this(context, layoutRes, list);
        this.heading = heading;
    }

    /**
     * With a heading, row 0 is not an article. It shows the first item's title as the search
     * phrase and is always inflated fresh, ignoring the recycled view.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Content item = getItem(position);
        if(heading && position==0){
            // Built from its own layout rather than layoutRes, so the banner never shares views
            // with article rows.
            view = LayoutInflater.from(getContext()).inflate(R.layout.search_article_title_view, null);
            TextView articleCount = (TextView)view.findViewById(R.id.search_article_view_title);
            String title=item.getTitle();
            articleCount.setText("包含“"+title+"”的文章");

        }else {
            // A recycled view here is always type 1, so the three child ids looked up below are
            // present in it.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            }
            TextView title = (TextView) view.findViewById(R.id.collect_title);
            TextView magazine = (TextView) view.findViewById(R.id.collect_info);
            CollectionButton btnCollect = (CollectionButton) view.findViewById(R.id.content_collection);

            title.setText(item.getTitle());
            magazine.setText("《" + item.getResourceName() + "》" + item.getSummary());
            btnCollect.setArticleIds(item.getResourceID(), item.getId());
            // A new listener is set on every bind, so a recycled row never keeps a previous row's
            // position.
            view.setOnClickListener(new ArticleClickListener(this, position));
        }
        return view;
    }
    @Override
    public int getItemViewType(int position) {
        // Example: with heading on, position 0 gives 0 and position 3 gives 1; with heading off,
        // every position gives 1.
        return heading && position == 0 ? 0 : 1;
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
