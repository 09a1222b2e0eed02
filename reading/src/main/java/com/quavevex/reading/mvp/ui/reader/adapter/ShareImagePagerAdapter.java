package com.quavevex.reading.mvp.ui.reader.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quavevex.reading.mvp.model.entity.resource.article.ArticleResource;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;

/**
 * The share cards of an excerpt, one style a page (light, paper, dark): the article's title and
 * text; the card shown can be taken as a picture.
 */
public class ShareImagePagerAdapter extends PagerAdapter {
    private static final int[][] STYLES = {{Color.WHITE, 0xFF222222}, {0xFFF5EFDC, 0xFF3A3020}, {0xFF1E1E1E, 0xFFEEEEEE}};
    private ArticleResource article;
    private ScrollView currentScrollView;

    public void setArticle(ArticleResource article) {
        this.article = article;
        notifyDataSetChanged();
    }

    public ScrollView getCurrentScrollView() {
        return currentScrollView;
    }

    /** The card shown, drawn whole (all its text) into a picture; null before a card is shown. */
    public Bitmap getCurrentBitmap() {
        if (currentScrollView == null || currentScrollView.getChildCount() == 0) {
            return null;
        }
        View content = currentScrollView.getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public int getCount() {
        return article == null ? 0 : STYLES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ScrollView scrollView = new ScrollView(container.getContext());
        LinearLayout card = new LinearLayout(container.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * container.getResources().getDisplayMetrics().density);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundColor(STYLES[position][0]);
        TextView title = new TextView(container.getContext());
        title.setTextSize(20);
        title.setTextColor(STYLES[position][1]);
        title.setText(article.getResourceName());
        TextView text = new TextView(container.getContext());
        text.setTextSize(15);
        text.setTextColor(STYLES[position][1]);
        text.setText(ShareUrlBuilder.buildContent(article.getSummary()));
        card.addView(title);
        card.addView(text);
        scrollView.addView(card);
        container.addView(scrollView);
        return scrollView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentScrollView = (ScrollView) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
