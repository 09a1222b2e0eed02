/*
 * Stand-in for LeanChat's unread count event under the obfuscated name its callers use: a message
 * arrived or a conversation was marked read.
 */
package com.avoscloud.leanchatlib.c;

public class e {
}
