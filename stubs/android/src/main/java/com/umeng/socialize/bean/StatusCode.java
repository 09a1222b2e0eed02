/*
 * Stand-in for the old Umeng social service's status codes.
 */
package com.umeng.socialize.bean;

public class StatusCode {
    public static final int ST_CODE_SUCCESSED = 200;
    public static final int ST_CODE_ERROR = 40000;
}
