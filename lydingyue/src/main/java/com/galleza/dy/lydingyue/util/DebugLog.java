/*
 * Discards every tag and message passed in, so nothing is logged.
 */
package com.galleza.dy.lydingyue.util;

public class DebugLog {
	// 日志输出已关闭
	public static void debugLog(String tag, String log) {
	}
}
