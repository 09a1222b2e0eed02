/*
 * Defines typed chat message 2, whose five values the IM library maps to and from the message
 * content through the field annotations. Values come in through the five-argument constructor or
 * that mapping, and only getters read them.
 */
package com.galleza.hulu.entity.im;

import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * A shared item in the private chat: a card with the item's title, intro and cover, its type
 * (1 article, 2 magazine, 3 folder, 4 column ...) and id.
 */
@AVIMMessageType(type = 2)
public class IMEntityMessage extends AVIMTypedMessage {
    /**
     * The name strings, not the Java field names, are the keys the values travel under in the
     * message content, so they must match what the sending side uses.
     */
    @AVIMMessageField(name = "title")
    private String title;
    @AVIMMessageField(name = "intro")
    private String intro;
    @AVIMMessageField(name = "coverImage")
    private String coverImage;
    @AVIMMessageField(name = "entityType")
    private int entityType;
    @AVIMMessageField(name = "entityId")
    private String entityId;

    /**
     * A no-argument constructor, so the library can create a received message before filling its
     * fields.
     */
    public IMEntityMessage() {
    }

    public IMEntityMessage(String title, String intro, String coverImage, int entityType, String entityId) {
        this.title = title;
        this.intro = intro;
        this.coverImage = coverImage;
        this.entityType = entityType;
        this.entityId = entityId;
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

    public int getEntityType() {
        return entityType;
    }

    public String getEntityId() {
        return entityId;
    }
}
