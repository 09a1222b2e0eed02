/*
 * Plain data holder for one featured cover: its id, names, description, logo, two cover image
 * strings and the list of article profiles under it. HomeJsonParser.parseChooseCovers creates each
 * instance and fills every field from one JSON object; nothing here validates or derives values.
 */
package com.galleza.dy.lydingyue.home.bean;

import com.galleza.dy.lydingyue.social.modal.ArticleProfile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing a cover also serializes its articles list, so Java serialization of a cover only
 * succeeds when the ArticleProfile elements are serializable too.
 */
public class ChooseCover implements Serializable {
    /**
     * Filled from the JSON "id" key, not a "coverId" key.
     */
    private String coverId;
    private String name;
    private String subTitle;
    private String resourceName;
    private String resourceLogo;
    private String description;
    private String coverImage;
    private String smallCoverImage;
    /**
     * Declared as ArrayList rather than List, so the getter and setter expose the concrete type;
     * the parser always sets a non-null list, which is empty when the JSON array is empty.
     */
    private ArrayList<ArticleProfile> articles;

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceLogo() {
        return resourceLogo;
    }

    public void setResourceLogo(String resourceLogo) {
        this.resourceLogo = resourceLogo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getSmallCoverImage() {
        return smallCoverImage;
    }

    public void setSmallCoverImage(String smallCoverImage) {
        this.smallCoverImage = smallCoverImage;
    }

    public ArrayList<ArticleProfile> getArticles() {
        return articles;
    }

    public void setArticles(ArrayList<ArticleProfile> articles) {
        this.articles = articles;
    }
}
