package com.taobao.weex.common;

/**
 * Stand-in for Weex: how a page is rendered (all at once, or as it arrives).
 */
public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
