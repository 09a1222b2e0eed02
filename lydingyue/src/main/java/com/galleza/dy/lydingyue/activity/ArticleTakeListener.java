/*
 * Keeps the article's magazine subscription flag in step with the take button. On a successful
 * subscribe or unsubscribe it sets the flag, then asks the activity to redraw the subscribe state;
 * the two failure callbacks change nothing.
 */
package com.galleza.dy.lydingyue.activity;

import com.galleza.dy.lydingyue.view.button.TakeButton;

class ArticleTakeListener implements TakeButton.TakeListener {
    final ArticleActivity activity;

    ArticleTakeListener(ArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public void takeSuccess(){
        activity.getArticleBody().getMagazineAtAritcle().setIsSubscribed(true);
        activity.refreshSubscribeState();
    }

    @Override
    public void takeFailure(){
    }

    @Override
    public void removeTakeSuccess(){
        activity.getArticleBody().getMagazineAtAritcle().setIsSubscribed(false);
        activity.refreshSubscribeState();
    }

    @Override
    public void removeTakeFailure(){
    }
}
