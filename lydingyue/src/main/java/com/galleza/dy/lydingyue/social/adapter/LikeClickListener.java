/*
 * Toggles an ArticleShare's like from its row's like button, reading the button's selected state
 * as the current liked state and article.isSelected() as an in-flight mark. The view changes
 * before the request is sent, and the FssArticleAdapter handlers undo it when the server does not
 * confirm.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.modal.ArticleShare;

class LikeClickListener implements View.OnClickListener {
    final FssArticleAdapter adapter;
    final ArticleShare article;
    final FssArticleAdapter.FssArticleViewHolder holder;

    public LikeClickListener( FssArticleAdapter adapter,ArticleShare article,FssArticleAdapter.FssArticleViewHolder holder) {
        this.adapter=adapter;
        this.article=article;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        if (article!=null) {
            // Enters for an unliked button or for any tap while a request is pending. The inner
            // check then ignores pending taps, so each article has at most one request outstanding
            // from here.
            if (!holder.likeButton.isSelected()||article.isSelected()) {
                if (!article.isSelected()) {
                    if (LoginManager.getInstance().isLoggedIn()) {
                        // Optimistic like: a count of 4 shows as 5 at once, and RemoveLikeHandler
                        // restores 4 if the server does not confirm.
                        article.setLiked(true);
                        article.setLikesCount(article.getLikesCount() + 1);
                        article.setSelected(true);
                        adapter.engine.addLike(adapter.new RemoveLikeHandler(article),
                                article.getArticle().getResourceId(),
                                article.getArticle().getTitleId());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.cratorLoginAlert();
                    }

                }
            } else {
                // Reached only for a liked button with nothing pending; AddLikeHandler adds the
                // one back if the server does not confirm.
                if (!article.isSelected()) {
                    article.setLiked(false);
                    article.setLikesCount(article.getLikesCount() - 1);
                    adapter.notifyDataSetChanged();
                    article.setSelected(true);
                    adapter.engine.removeLike(adapter.new AddLikeHandler(article),
                            article.getArticle().getResourceId(),
                            article.getArticle().getTitleId());
                }

            }
        }
    }
}
