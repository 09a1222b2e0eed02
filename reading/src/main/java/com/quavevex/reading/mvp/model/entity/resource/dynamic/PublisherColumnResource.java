/*
 * Activity-style entity on SimpleResource that adds the acting user, a related group resource,
 * comment text and two int codes for content and recommendation type. All fields are plain
 * properties without defaults. Object fields read as null and codes as 0 until they are set.
 */
package com.quavevex.reading.mvp.model.entity.resource.dynamic;

import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;

public class PublisherColumnResource extends SimpleResource {

    private static final long serialVersionUID = -9009243826768319738L;
    private BaseUser user;
    private BaseResource specialGroup;
    private String comment;
    /**
     * contentType and recommendType are raw ints. The class neither validates them nor maps them
     * to constants, so any value set is kept as is.
     */
    private int contentType;
    private int recommendType;

    public BaseUser getUser() {
        return user;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }

    public BaseResource getSpecialGroup() {
        return specialGroup;
    }

    public void setSpecialGroup(BaseResource specialGroup) {
        this.specialGroup = specialGroup;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

}
