/*
 * Extends SimplePublisher with the creator, a BaseUser kept under resource, lists of columns,
 * magazines and articles, and member and follower lists alongside a member total. All added
 * members are plain getters and setters with no derived values.
 */
package com.quavevex.reading.mvp.model.entity.publisher;

import com.quavevex.reading.mvp.model.entity.resource.ResourceColumn;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;

import java.io.Serializable;
import java.util.List;

public class SupportPublisher extends SimplePublisher implements Serializable {

    private static final long serialVersionUID = -6842573108977600454L;

    private int showIntro;
    private SimpleUser creator;
    /**
     * Typed as BaseUser rather than a resource class, so it holds user data only.
     */
    private BaseUser resource;
    /**
     * Unlike the parent's images, these lists get no lazy default: each getter returns null until
     * its setter is called and hands back the stored list itself, so changes made through it
     * affect this object.
     */
    private List<ResourceColumn> columns;
    private List<SimpleResource> magazines;
    private List<SimpleResourceItem> articles;

    public int getShowIntro() {
        return showIntro;
    }

    public void setShowIntro(int showIntro) {
        this.showIntro = showIntro;
    }

    public SimpleUser getCreator() {
        return creator;
    }

    public void setCreator(SimpleUser creator) {
        this.creator = creator;
    }

    public BaseUser getResource() {
        return resource;
    }

    public void setResource(BaseUser resource) {
        this.resource = resource;
    }

    public List<ResourceColumn> getColumns() {
        return columns;
    }

    public void setColumns(List<ResourceColumn> columns) {
        this.columns = columns;
    }

    public List<SimpleResource> getMagazines() {
        return magazines;
    }

    public void setMagazines(List<SimpleResource> magazines) {
        this.magazines = magazines;
    }

    public List<SimpleResourceItem> getArticles() {
        return articles;
    }

    public void setArticles(List<SimpleResourceItem> articles) {
        this.articles = articles;
    }

    /**
     * Stored independently of members; nothing here keeps it equal to members.size(), so it may
     * count more users than the list holds.
     */
    private int totalMembers;
    public int getTotalMembers() {
        return totalMembers;
    }
    public void setTotalMembers(int totalMembers) {
        this.totalMembers = totalMembers;
    }

    private List<BaseUser> members;
    public List<BaseUser> getMembers() {
        return members;
    }
    public void setMembers(List<BaseUser> members) {
        this.members = members;
    }

    private List<BaseUser> followers;
    public List<BaseUser> getFollowers() {
        return followers;
    }

    public void setFollowers(List<BaseUser> followers) {
        this.followers = followers;
    }

}
