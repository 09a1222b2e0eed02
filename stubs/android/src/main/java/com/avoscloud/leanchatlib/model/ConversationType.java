/*
 * Stand-in for LeanChat's conversation type, kept in the conversation attribute "type".
 */
package com.avoscloud.leanchatlib.model;

public enum ConversationType {
    Single(0), Group(1);

    public static final String TYPE_KEY = "type";

    private final int value;

    ConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ConversationType fromInt(int value) {
        return value == Group.value ? Group : Single;
    }
}
