package com.galleza.hulu.thor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.util.List;

/** The catalog of an issue: one row an article, its title and whether it is free; a tap on the row is a child click on item_catalog. */
public class ArticleCatalogAdapter extends BaseQuickAdapter<SimpleArticle, BaseViewHolder> {

    public ArticleCatalogAdapter(List<SimpleArticle> data) {
        super(R.layout.item_article_catalog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleArticle item) {
        helper.setText(R.id.tv_catalog_article_title, item.getTitle());
        helper.setText(R.id.tv_catalog_article_summary, item.getSummary() == null ? "" : item.getSummary());
        helper.setGone(R.id.tv_catalog_article_free, item.getIsFree() == 1);
        helper.addOnClickListener(R.id.item_catalog);
    }
}
