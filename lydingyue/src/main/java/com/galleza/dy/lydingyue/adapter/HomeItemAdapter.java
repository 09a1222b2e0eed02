/*
 * Each row reuses the recycled view when one is passed and inflates the layout otherwise. It then
 * rebinds every field and a new click listener from the item at that position.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.modal.HomeItem;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.util.List;

/**
 * Rows of recommended articles: the image (type 2 only), title, summary, author and date; a tap
 * opens the article, behind the reader's login and membership check.
 */
public class HomeItemAdapter extends BaseArrayAdapter<HomeItem> {

    public HomeItemAdapter(Context context, List<HomeItem> items) {
        super(context, R.layout.home_article_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.home_article_item, parent, false);
        }
        final HomeItem item = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.home_article_item_image);
        // A recycled row may have held a type 2 item, so visibility is set on both paths. GONE
        // also frees the image's space in the row.
        if (item.getType() == 2) {
            image.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(item.getImageUrl(), image);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.home_article_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.home_article_item_summary)).setText(item.getSummary());
        // A null or empty author leaves only the date. Otherwise author "A" and date "D" give "A
        // D", with two spaces between them.
        String from = TextUtils.isEmpty(item.getAuthor()) ? item.getDate() : item.getAuthor() + "  " + item.getDate();
        ((TextView) convertView.findViewById(R.id.home_article_item_from)).setText(from);
        // A new listener captures this row's item each time. It replaces the listener a recycled
        // view held for its earlier position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleLauncher.startArticleById(getContext(), false, item.getId(), "");
            }
        });
        return convertView;
    }
}
