/*
 * Binds one article to a card for the card stack by reusing the given card view or inflating a new
 * one, then filling in the summary and a source line built from the resource name.
 */
package com.galleza.dy.lydingyue.verse.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.home.bean.ArticleItem;

import java.util.Collection;

public final class CardAdapter extends CardStackAdapter {

    public CardAdapter(Context mContext, Collection<? extends ArticleItem> items) {
        super(mContext, items);
    }

    public CardAdapter(Context mContext) {
        super(mContext);
    }

    private TextView sourceView;

    @Override
    public View createCardView(int index, ArticleItem item, View contentView, ViewGroup parent) {
        if(contentView == null) {
            // Inflated without attaching to the parent, because the caller wraps the returned view
            // and adds it itself.
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.verse_card_inner, parent, false);
            assert contentView != null;
        }

        sourceView = (TextView) contentView.findViewById(R.id.tv_verse_card_from);
        TextView summaryView = (TextView) contentView.findViewById(R.id.tv_verse_card_summary);

        summaryView.setText(item.getSummaryText());
        if(!TextUtils.isEmpty(item.getResourceName())) {
            sourceView.setText("源自" + item.getResourceName());
        } else {
            // The source line is cleared rather than left alone, so a reused view does not keep
            // the previous card's source.
            sourceView.setText("");
        }
        return contentView;

    }

}
