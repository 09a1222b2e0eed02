/*
 * Holds an ordered column's article list and author on top of SimpleResource. It overrides the
 * inherited author accessors, so getAuthor and setAuthor read and write this class's own author
 * field.
 */
package com.galleza.hulu.entity.order;

import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resourcev2.SimpleResource;

import java.util.List;

/**
 * 专栏订单实体类
 */
public class ColumnOrder extends SimpleResource {
  //专栏文章
  private List<SimpleItem> articles;
  //专栏作者
  private SimpleUser author;

  public List<SimpleItem> getArticles() {
    return articles;
  }

  public void setArticles(List<SimpleItem> articles) {
    this.articles = articles;
  }

  @Override public SimpleUser getAuthor() {
    return author;
  }

  @Override public void setAuthor(SimpleUser author) {
    this.author = author;
  }
}
