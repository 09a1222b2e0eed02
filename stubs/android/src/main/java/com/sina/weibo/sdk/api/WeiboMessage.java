/*
 * Stand-in for the old Weibo SDK's share message.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
