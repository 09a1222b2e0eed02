package com.quavevex.reading.mvp.model.entity.resource.dynamic;

public class ResourceItemComment extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {

    private Comment firstComment;

    public Comment getFirstComment() {
        return firstComment;
    }

    private com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher store;

    public com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher getStore() {
        return store;
    }

    private com.quavevex.reading.mvp.model.entity.user.SimpleUser user;

    public com.quavevex.reading.mvp.model.entity.user.SimpleUser getUser() {
        return user;
    }

    private String comment;

    public String getComment() {
        return comment;
    }

    private int showLogo;

    public int getShowLogo() {
        return showLogo;
    }

    private String intro;

    public String getIntro() {
        return intro;
    }

    private String recommendTypeStr;

    public String getRecommendTypeStr() {
        return recommendTypeStr;
    }

    private int index;

    public int getIndex() {
        return index;
    }
}
