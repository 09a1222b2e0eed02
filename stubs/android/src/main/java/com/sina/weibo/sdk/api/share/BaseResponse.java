/*
 * Stand-in for the old Weibo SDK's response: the result code (WBConstants.ErrorCode) and text.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
