/*
 * Holds one article as displayed, with plain getters and setters and no logic. Besides the text it
 * carries the previous and next article ids and names, like and share counts, the magazine as a
 * MagazineAtAritcle, and a list of RelevantArticle entries. It is Serializable so it can be
 * written out whole, except for the share bitmap, which is transient.
 */
package com.galleza.dy.lydingyue.modal;

import android.graphics.Bitmap;
import java.util.List;

/**
 * An article as the reader shows it: the text and its magazine, neighbours, likes, share image and related articles.
 */
public class ArticleBody implements java.io.Serializable {
    private String id;
    private String title;
    private String author;
    private String summary;
    /**
     * Named articleAbstract because abstract is a reserved word in Java. The accessors are
     * getAbstract and setAbstract.
     */
    private String articleAbstract;
    private String content;
    private String url;
    private String topImg;
    /**
     * The accessors keep this spelling: getResouceID and setResouceID.
     */
    private String resouceID;
    private String resourceName;
    /**
     * An int code whose values are not checked here; it reads 0 when unset.
     */
    private int resourceType;
    /**
     * Stored as an int, not a boolean, so any value passes through unchanged.
     */
    private int isValid;
    private boolean favorite;
    /**
     * Read through isLike and set through setIsLike.
     */
    private boolean isLike;
    /**
     * Plain ints. Nothing here keeps them in step with isLike, so a caller that toggles a like
     * must change the count too.
     */
    private int likesCount;
    private int sharesCount;
    /**
     * The previous and next articles' id and name. They stay null when not set, which a caller can
     * test before offering that neighbour.
     */
    private String prevID;
    private String prevName;
    private String nextID;
    private String nextName;
    /**
     * Address of the share image. shareBitmap holds the loaded picture separately.
     */
    private String shareImg;
    private boolean haveImg;
    /**
     * Left out of Java serialization because it is transient, so an ArticleBody read back from a
     * stream has a null bitmap until it is set again.
     */
    private transient Bitmap shareBitmap;
    /**
     * Serialized along with the article; MagazineAtAritcle implements Serializable, as that
     * requires.
     */
    private MagazineAtAritcle magazineAtAritcle;
    /**
     * Serialized with the article, so the list object and each RelevantArticle must be
     * serializable. Null until set.
     */
    private List<RelevantArticle> relevantArticles;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAbstract() {
        return articleAbstract;
    }

    public void setAbstract(String articleAbstract) {
        this.articleAbstract = articleAbstract;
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

    public String getTopImg() {
        return topImg;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }

    public String getResouceID() {
        return resouceID;
    }

    public void setResouceID(String resouceID) {
        this.resouceID = resouceID;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getSharesCount() {
        return sharesCount;
    }

    public void setSharesCount(int sharesCount) {
        this.sharesCount = sharesCount;
    }

    public String getPrevID() {
        return prevID;
    }

    public void setPrevID(String prevID) {
        this.prevID = prevID;
    }

    public String getPrevName() {
        return prevName;
    }

    public void setPrevName(String prevName) {
        this.prevName = prevName;
    }

    public String getNextID() {
        return nextID;
    }

    public void setNextID(String nextID) {
        this.nextID = nextID;
    }

    public String getNextName() {
        return nextName;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public boolean isHaveImg() {
        return haveImg;
    }

    public void setHaveImg(boolean haveImg) {
        this.haveImg = haveImg;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public MagazineAtAritcle getMagazineAtAritcle() {
        return magazineAtAritcle;
    }

    public void setMagazineAtAritcle(MagazineAtAritcle magazineAtAritcle) {
        this.magazineAtAritcle = magazineAtAritcle;
    }

    public List<RelevantArticle> getRelevantArticles() {
        // Returns the stored list itself, so changes made by the caller show in this object.
        return relevantArticles;
    }

    public void setRelevantArticles(List<RelevantArticle> relevantArticles) {
        this.relevantArticles = relevantArticles;
    }
}
