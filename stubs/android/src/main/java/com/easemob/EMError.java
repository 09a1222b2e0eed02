/*
 * Stand-in for the Easemob 2.x error codes.
 */
package com.easemob;

public class EMError {
    public static final int NONETWORK_ERROR = -1001;
    public static final int INVALID_PASSWORD_USERNAME = -1005;
    public static final int USER_ALREADY_EXISTS = -1015;
    public static final int ILLEGAL_USER_NAME = -1025;
}
