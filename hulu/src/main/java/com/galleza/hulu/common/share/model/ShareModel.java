/*
 * Mutable holder for one shared resource: its texts, links, image, counters, free flag, target and
 * kind. Share code fills it through setters and reads it back through getters, with no checks or
 * derived values in between. Each constructor sets only a few fields, and every other field keeps
 * its Java default: null, 0 or false.
 */
package com.galleza.hulu.common.share.model;

/**
 * 分享的资源模型
 */

public class ShareModel {
    /**
     * Kind of resource being shared. It stays null unless a constructor or setModelType sets it.
     */
    public enum MODEL_TYPE {
        /**
         * 文章
         */
        MODEL_ARTICLE,
        /**
         * 收藏的链接
         */
        MODEL_COLLECTION,
        /**
         * 专栏
         */
        MODEL_COLUMN,
        /**
         * 杂志
         */
        MODEL_MAGAZINE,
        /**
         * 用于简单分享操作
         */
        MODEL_SIMPLE_LIKE,

        /**
         * 语音
         */
        MODEL_AUDIO
    }

    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private String description;
    private String subtitle;

    /**
     * 分享人的类型
     */
    private ShareHuLu shareTarget;

    /**
     * 微信分享链接文字
     */
    private String wechatText;

    /**
     * 微博分享的链接文字
     */
    private String weiboText;

    /**
     * 被分享的资源id
     */
    private int shareId;

    /**
     * Defaults to false, so a model counts as not free until setFree(true) is called.
     */
    private boolean free;
    /**
     * 所属文章标题
     */
    private String articleTitle;
    /**
     * 分享资源类型
     */
    private MODEL_TYPE modelType;

    /**
     * Leaves every field at its default: strings and modelType null, ints 0, free false.
     */
    public ShareModel() {
    }

    /**
     * Sets only the kind; title, content, url and the other texts stay null.
     */
    public ShareModel(MODEL_TYPE modelType) {
        this.modelType = modelType;
    }

    /**
     * Sets only the three basic texts. modelType stays null, so getModelType() returns null until
     * setModelType is called.
     */
    public ShareModel(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * These fields sit among the accessors but are ordinary instance fields with the same
     * defaults: shareCount 0 and qrCodeUrl null.
     */
    private int shareCount;
    private String qrCodeUrl;

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Kept separately from url; each has its own accessor pair, and neither one is derived from
     * the other.
     */
    private String shareLink;


    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getWechatText() {
        return wechatText;
    }

    public void setWechatText(String wechatText) {
        this.wechatText = wechatText;
    }

    public String getWeiboText() {
        return weiboText;
    }

    public void setWeiboText(String weiboText) {
        this.weiboText = weiboText;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public MODEL_TYPE getModelType() {
        return modelType;
    }

    public void setModelType(MODEL_TYPE modelType) {
        this.modelType = modelType;
    }

    public ShareHuLu getShareTarget() {
        return shareTarget;
    }

    public void setShareTarget(ShareHuLu shareTarget) {
        this.shareTarget = shareTarget;
    }

}
