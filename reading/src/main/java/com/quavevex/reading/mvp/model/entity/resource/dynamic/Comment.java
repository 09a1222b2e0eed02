/*
 * Holds one comment with its like state, user and text on top of BaseResource. Only isLike and
 * likesCount have setters, so they can be changed after loading; user, ids and text are read-only.
 */
package com.quavevex.reading.mvp.model.entity.resource.dynamic;

public class Comment extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {

    private int isLike;

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    private int likesCount;

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    private com.quavevex.reading.mvp.model.entity.user.SimpleUser user;

    public com.quavevex.reading.mvp.model.entity.user.SimpleUser getUser() {
        return user;
    }

    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    /**
     * comment and content are separate fields; neither getter falls back to the other when one is
     * null.
     */
    private String comment;

    public String getComment() {
        return comment;
    }

    private String content;

    public String getContent() {
        return content;
    }
}
