/*
 * Stand-in for LeanChat's event that the conversation list changed (e.g. one was marked read).
 */
package com.avoscloud.leanchatlib.event;

public class ConversationRefreshEvent {
}
