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

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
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
        // the excerpt's card: the article's title and author, the text picked, its source and who took it when
        addLine(card, article.getTitle(), 20, STYLES[position][1]);
        addLine(card, article.getAuthor(), 13, STYLES[position][1]);
        addLine(card, ShareUrlBuilder.buildContent(article.getContent()), 16, STYLES[position][1]);
        addLine(card, article.getSourceName(), 13, STYLES[position][1]);
        addLine(card, article.getSummary(), 12, STYLES[position][1]);
        scrollView.addView(card);
        container.addView(scrollView);
        return scrollView;
    }

    private static void addLine(LinearLayout card, String line, int size, int color) {
        if (line == null || line.isEmpty()) {
            return;
        }
        TextView text = new TextView(card.getContext());
        text.setTextSize(size);
        text.setTextColor(color);
        text.setPadding(0, 0, 0, (int) (12 * card.getResources().getDisplayMetrics().density));
        text.setText(line);
        card.addView(text);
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
