/*
 * Stand-in for LeanChat's intent keys and notification tags.
 */
package com.avoscloud.leanchatlib.utils;

public class Constants {
    private static final String PREFIX = "com.avoscloud.leanchatlib.";

    public static final String MEMBER_ID = PREFIX + "member_id";
    public static final String CONVERSATION_ID = PREFIX + "conversation_id";
    public static final String NOTOFICATION_TAG = PREFIX + "notification_tag";
    public static final String NOTIFICATION_SINGLE_CHAT = PREFIX + "notification_single_chat";
    public static final String NOTIFICATION_GROUP_CHAT = PREFIX + "notification_group_chat";
    public static final String NOTIFICATION_SYSTEM = PREFIX + "notification_system_chat";
}
