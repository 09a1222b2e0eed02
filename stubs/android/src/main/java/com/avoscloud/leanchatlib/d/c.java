/*
 * Stand-in for LeanChat's intent keys under the obfuscated names its callers use: h is the
 * conversation id key.
 */
package com.avoscloud.leanchatlib.d;

import com.avoscloud.leanchatlib.utils.Constants;

public class c {
    public static final String h = Constants.CONVERSATION_ID;
}
