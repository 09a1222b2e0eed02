/*
 * Stand-in for the old Weibo SDK's web page share object.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
