/*
 * Serializable bundle of data about one magazine: the Magazine itself, its guid, an author
 * introduction, a share link, comments, a content list and the index of the article being read.
 * Every type it holds directly also implements Serializable, which Java serialization needs for
 * the objects in these fields.
 */
package com.galleza.dy.lydingyue.modal;

import java.io.Serializable;
import java.util.List;

public class BookModal implements Serializable {

  private String ResourceGuid;//杂志guid

  private String AuhorIntro;//作者简介

  private String shareUrl;//分享出去的链接

  private List<CommentsEntity> Comments;//评论集合

  private Magazine magazine;//杂志对象

  private List<ArticleContent> articleContents;

  /**
   * Starts at 0 until setReadArticleIndex is called.
   */
  private int readArticleIndex;

  public BookModal() {

  }

  /**
   * Keeps the given Magazine reference; every other field stays null or 0.
   */
  public BookModal(Magazine magazine) {
    this.magazine = magazine;
  }

  public Magazine getMagazine() {
    return magazine;
  }

  public void setMagazine(Magazine magazine) {
    this.magazine = magazine;
  }

  public String getShareUrl() {
    return shareUrl;
  }

  public void setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
  }

  public int getReadArticleIndex() {
    return readArticleIndex;
  }

  public void setReadArticleIndex(int readArticleIndex) {
    this.readArticleIndex = readArticleIndex;
  }

  public String getResourceGuid() {
    return ResourceGuid;
  }

  public void setResourceGuid(String resourceGuid) {
    ResourceGuid = resourceGuid;
  }

  public String getAuhorIntro() {
    return AuhorIntro;
  }

  public void setAuhorIntro(String auhorIntro) {
    AuhorIntro = auhorIntro;
  }

  public List<CommentsEntity> getComments() {
    return Comments;
  }

  public List<ArticleContent> getArticleContents() {
    return articleContents;
  }

  public void setArticleContents(List<ArticleContent> articleContents) {
    this.articleContents = articleContents;
  }

  /**
   * Stores the given list as the comment list, not the content list.
   */
  public void setComments(List<CommentsEntity> articleContents) {
    this.Comments = articleContents;
  }

  /**
   * Static nested so it can be serialized without an enclosing BookModal; a non-static inner class
   * would carry a hidden reference to one.
   */
  public static class CommentsEntity implements Serializable {

    private String Content;//内容
    private String Author;//作者

    public String getContent() {
      return Content;
    }

    public void setContent(String content) {
      Content = content;
    }

    public String getAuthor() {
      return Author;
    }

    public void setAuthor(String author) {
      Author = author;
    }

  }

}
