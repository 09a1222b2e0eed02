package com.galleza.dy.lydingyue.modal.im;

import com.galleza.dy.lydingyue.social.modal.ArticleProfile;

/**
 * An article shared with or acted on for a user; the second type tells the action (share, comment, relay, collect, like), the third what was acted on.
 */
@IMMessageType(type = IMMessageType.ARTICLE_MESSAGE_TYPE)
public class IMArticleMessage extends IMMessage {
    private String title;
    private String describe;
    private int secondType;
    private int thirdType;
    private ArticleProfile articleProfile;

    public IMArticleMessage(String title, String describe, int secondType, int thirdType, ArticleProfile articleProfile) {
        this.title = title;
        this.describe = describe;
        this.secondType = secondType;
        this.thirdType = thirdType;
        this.articleProfile = articleProfile;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public int getSecondType() {
        return secondType;
    }

    public int getThirdType() {
        return thirdType;
    }

    public ArticleProfile getArticleProfile() {
        return articleProfile;
    }
}
