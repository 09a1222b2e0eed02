/*
 * Stand-in for EaseUI's emoji: a small emoji typed as text, or a big expression sent as its own
 * message.
 */
package com.easemob.easeui.domain;

public class EaseEmojicon {
    public enum Type {
        NORMAL, BIG_EXPRESSION
    }

    private final Type type;
    private final String emojiText;
    private final String name;
    private final String identityCode;

    public EaseEmojicon(Type type, String emojiText, String name, String identityCode) {
        this.type = type;
        this.emojiText = emojiText;
        this.name = name;
        this.identityCode = identityCode;
    }

    public Type getType() {
        return type;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getName() {
        return name;
    }

    public String getIdentityCode() {
        return identityCode;
    }
}
