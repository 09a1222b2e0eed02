/*
 * A plain data holder with no logic: each getter returns one field and each setter replaces one
 * field, so nothing is validated or derived here.
 */
package com.galleza.hulu.entity.resourcev2.article;

import com.galleza.hulu.entity.account.SimplePublisher;
import com.galleza.hulu.entity.resourcev2.BaseResourceItem;
import java.util.List;

/** An article as the reader opens it: its resource's catalog, publisher and the user's access. */
public class ArticleResource extends BaseResourceItem {
    private String author;
    /**
     * Stored as an int rather than a boolean, so any integer is kept as given, and this class
     * gives particular values no meaning; userRight and isBuy follow the same pattern.
     */
    private int isFav;
    private int userRight;
    private int isBuy;
    private SimplePublisher publisher;
    /**
     * Holds the list reference passed to setArticles without copying it, and stays null until it
     * is set, so readers must check for null before iterating.
     */
    private List<BaseResourceItem> articles;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getUserRight() {
        return userRight;
    }

    public void setUserRight(int userRight) {
        this.userRight = userRight;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public SimplePublisher getPublisher() {
        return publisher;
    }

    public void setPublisher(SimplePublisher publisher) {
        this.publisher = publisher;
    }

    public List<BaseResourceItem> getArticles() {
        return articles;
    }

    public void setArticles(List<BaseResourceItem> articles) {
        this.articles = articles;
    }

    /**
     * Declared apart from the other fields but handled the same way; as an int it reads as zero
     * when never set.
     */
    private int wordsCount;

    public int getWordsCount() {
        return wordsCount;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }
}
