package com.galleza.hulu.entity.resource.list;

import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import java.util.List;

/** A bought resource with its latest articles and the count of unread messages. */
public class OrderList extends SimpleResource {
    private List<SimpleItem> articles;
    private int messageNum;

    public List<SimpleItem> getArticles() {
        return articles;
    }

    public void setArticles(List<SimpleItem> articles) {
        this.articles = articles;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }
}
