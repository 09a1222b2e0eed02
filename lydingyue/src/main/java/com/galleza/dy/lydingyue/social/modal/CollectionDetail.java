/*
 * Plain holder that groups a collection with its owner, its member users, a text string and a
 * count. No parsing happens here; callers fill every field through setters, and each field is null
 * or 0 until set.
 */
package com.galleza.dy.lydingyue.social.modal;

import java.util.List;

public class CollectionDetail {

    private ArticleCollection collection;
    private  List<MinUser> members;
    private MinUser owner;
    private String text;
    /**
     * Set independently of members, so it is not derived from members.size() and may differ from
     * it.
     */
    private int count;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MinUser getOwner() {
        return owner;
    }

    public void setOwner(MinUser owner) {
        this.owner = owner;
    }

    public ArticleCollection getCollection() {
        return collection;
    }

    public void setCollection(ArticleCollection collection) {
        this.collection = collection;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MinUser> getMembers() {
        return members;
    }

    public void setMembers(List<MinUser> members) {
        this.members = members;
    }
}
