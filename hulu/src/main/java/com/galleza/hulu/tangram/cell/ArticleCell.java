package com.galleza.hulu.tangram.cell;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.tangram.listener.ArticleClickListener;
import com.galleza.hulu.tangram.view.ArticleView;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/** A diary or article of a feed: its author, picture, title and intro, from the {@code result} extra. */
public class ArticleCell extends BaseCell<ArticleView> {
    /** The article the card shows. */
    public SimpleArticle article;

    @Override
    public void parseWith(JSONObject data) {
        super.parseWith(data);
        JSONObject result = data.optJSONObject("result");
        article = result == null ? new SimpleArticle() : JSON.parseObject(result.toString(), SimpleArticle.class);
    }

    @Override
    public void bindView(final ArticleView view) {
        if (article == null) {
            return;
        }
        view.titleText.setText(article.getTitle());
        view.introText.setText(article.getSummary());
        view.nameText.setText(article.getCreator() != null ? article.getCreator().getUsername() : article.getAuthor());
        if (article.getCreator() != null) {
            ViewUtils2.loadImage(view.headerImage, article.getCreator().getDisplayImage());
        }
        if (article.getCoverImages() != null && !article.getCoverImages().isEmpty()) {
            view.setCoverImage(article.getCoverImages().get(0));
            view.coverImage.setVisibility(View.VISIBLE);
        } else {
            view.coverImage.setVisibility(View.GONE);
        }
        view.setCustomClickListener(new ArticleClickListener() {
            @Override
            public void onItemClick(View v) {
                ArticleCell.this.onClick(v);
            }

            @Override
            public void onMoreClick(View v) {
                ArticleCell.this.onClick(v);
            }
        });
        setOnClickListener(view, 0);
        setOnClickListener(view.moreButton, 0);
    }
}
