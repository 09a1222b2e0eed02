/*
 * Handles a tap on an article embedded in a share row. It passes the share's article profile, the
 * adapter's context and an empty string to ArticleLauncher.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;

/** 点击分享中内嵌的阅读文章的监听器 */
class ArticleClickListener implements View.OnClickListener {
    /**
     * Opens the shared article by its article id, using the adapter's context.
     */
    final ShareFlowAdapter fragment;
    final ShareListItem item;

    /**
     * The adapter is kept instead of a context, so the context is read from it only when the tap
     * happens.
     */
    ArticleClickListener(ShareFlowAdapter fragment, ShareListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ArticleLauncher.startArticleFromProfile(fragment.getContext(),
                item.getShare().getArticleProfile(), "");
    }
}
