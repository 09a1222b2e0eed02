/*
 * Extends SimpleResource with an article list, counts of articles, followers and buyers, and a
 * list of users who bought the resource.
 */
package com.galleza.hulu.entity.resource;

import com.galleza.hulu.entity.resourcev2.SimpleResource;

import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.util.List;

public class ResourceInfo extends SimpleResource {

    private List<SimpleArticle> articles;
    /**
     * Counts are stored on their own and never derived from list sizes, so articlesCount may
     * differ from articles.size() and buyUsersCount from buyUsers.size().
     */
    private int articlesCount;
    private int followersCount;
    private int buyUsersCount;

    public int getBuyUsersCount() {
        return buyUsersCount;
    }

    public void setBuyUsersCount(int buyUsersCount) {
        this.buyUsersCount = buyUsersCount;
    }

    /**
     * Declared after its count's accessors; it holds the user objects while buyUsersCount holds
     * the separate total.
     */
    private List<SimpleUser> buyUsers;

    public List<SimpleUser> getBuyUsers() {
        return buyUsers;
    }

    public void setBuyUsers(List<SimpleUser> buyUsers) {
        this.buyUsers = buyUsers;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public int getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(int articlesCount) {
        this.articlesCount = articlesCount;
    }

    public List<SimpleArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<SimpleArticle> articles) {
        this.articles = articles;
    }

}
