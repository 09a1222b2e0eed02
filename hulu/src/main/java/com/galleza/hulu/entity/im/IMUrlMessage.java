/*
 * Defines typed chat message 3, which differs from IMEntityMessage's 2 so the two card kinds stay
 * apart. Its title, intro, cover and address map to content keys through the field annotations,
 * are set by the four-argument constructor, and are read only through getters.
 */
package com.galleza.hulu.entity.im;

import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/** A link in the private chat: a card with a title, intro and cover that opens its address. */
@AVIMMessageType(type = 3)
public class IMUrlMessage extends AVIMTypedMessage {
    @AVIMMessageField(name = "title")
    private String title;
    @AVIMMessageField(name = "intro")
    private String intro;
    @AVIMMessageField(name = "coverImage")
    private String coverImage;
    @AVIMMessageField(name = "url")
    private String url;

    /**
     * Lets the library create a received message before filling its fields.
     */
    public IMUrlMessage() {
    }

    public IMUrlMessage(String title, String intro, String coverImage, String url) {
        this.title = title;
        this.intro = intro;
        this.coverImage = coverImage;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getUrl() {
        return url;
    }
}
