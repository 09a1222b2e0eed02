/*
 * Stand-in for LeanChat's intent keys: the peer (other member) and the conversation.
 */
package com.avoscloud.leanchatlib.controller;

import com.avoscloud.leanchatlib.utils.Constants;

public class ChatConstants {
    public static final String PEER_ID = Constants.MEMBER_ID;
    public static final String CONVERSATION_ID = Constants.CONVERSATION_ID;
}
