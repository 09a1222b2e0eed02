/*
 * Stand-in for LeanChat's helper class; its callers only extend it.
 */
package com.avoscloud.leanchatlib.utils;

public class Utils {
}
