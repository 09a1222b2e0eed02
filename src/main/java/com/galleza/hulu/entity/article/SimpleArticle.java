/*
 * Holds an article's summary data as plain fields with getters and setters: its ids, title, update
 * time, cover image, display type, Weex address and source type. Equality and hashing use only id
 * and articleId, so two instances with the same ids but different titles are equal. toString
 * prints only articleId, title and coverImage.
 */
package com.galleza.hulu.entity.article;

import com.galleza.hulu.entity.common.BaseBean;

/**
 * 文章的简单实体类，用于展示简单的信息。
 */
public class SimpleArticle extends BaseBean {

  //1-web 基于网页显示
  public static final int DISPLAY_TYPE_WEB = 1;
  //2-weex 基于weex显示
  public static final int DISPLAY_TYPE_WEEX = 2;

  //文章id
  public String articleId;
  //文章标题
  public String title;
  //显示更新时间
  public String updateTime;
  //封面图
  public String coverImage;
  //显示类型
  protected int displayType;
  //基于Weex显示地址
  protected String weexUrl;
  //id
  public String id;
  //来源类型
  public int fromType;

  /**
   * Leaves id null and fromType at 0; with a null id, equals matches only another instance whose
   * id is also null.
   */
  public SimpleArticle(String articleId, String title, String coverImage) {
    this.articleId = articleId;
    this.title = title;
    this.coverImage = coverImage;
  }

  public SimpleArticle(String id, String articleId, String title, String coverImage, int fromType) {
    this.id = id;
    this.articleId = articleId;
    this.title = title;
    this.coverImage = coverImage;
    this.fromType = fromType;
  }

  public int getFromType() {
    return fromType;
  }

  public void setFromType(int fromType) {
    this.fromType = fromType;
  }

  public SimpleArticle() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getArticleId() {
    return articleId;
  }

  public void setArticleId(String articleId) {
    this.articleId = articleId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public String getCoverImage() {
    return coverImage;
  }

  public void setCoverImage(String coverImage) {
    this.coverImage = coverImage;
  }

  public int getDisplayType() {
    return displayType;
  }

  public void setDisplayType(int displayType) {
    this.displayType = displayType;
  }

  public String getWeexUrl() {
    return weexUrl;
  }

  public void setWeexUrl(String weexUrl) {
    this.weexUrl = weexUrl;
  }

  /**
   * The getClass comparison means an instance of a subclass never equals a plain SimpleArticle,
   * even with the same ids.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SimpleArticle that = (SimpleArticle) o;

    // Both fields are compared null-safely, and two nulls count as a match. For example, two
    // articles with null ids and the same articleId are equal.
    if (id != null ? !id.equals(that.id) : that.id != null) return false;
    return articleId != null ? articleId.equals(that.articleId) : that.articleId == null;
  }

  @Override public int hashCode() {
    // Combines the same two fields that equals checks, so equal objects hash alike; a null field
    // adds 0, so two null ids give 0.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (articleId != null ? articleId.hashCode() : 0);
    return result;
  }

  /**
   * Leaves out id, updateTime, displayType, weexUrl and fromType.
   */
  @Override public String toString() {
    final StringBuffer sb = new StringBuffer("SimpleArticle{");
    sb.append("articleId='").append(articleId).append('\'');
    sb.append(", title='").append(title).append('\'');
    sb.append(", coverImage='").append(coverImage).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
