/*
 * Extends a list item with a first comment, a user, a comment string and a recommend-type string,
 * all read-only and null until populated.
 */
package com.quavevex.reading.mvp.model.entity.resource.dynamic;

public class ResourceItemComment extends com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem {

    private Comment firstComment;

    public Comment getFirstComment() {
        return firstComment;
    }

    private com.quavevex.reading.mvp.model.entity.user.SimpleUser user;

    public com.quavevex.reading.mvp.model.entity.user.SimpleUser getUser() {
        return user;
    }

    /**
     * Independent of firstComment; neither getter reads the other.
     */
    private String comment;

    public String getComment() {
        return comment;
    }

    private String recommendTypeStr;

    public String getRecommendTypeStr() {
        return recommendTypeStr;
    }

}
