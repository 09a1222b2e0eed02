package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

/**
 * Stand-in for Weex: a module registered with WXSDKEngine.registerModule; its @JSMethod methods
 * are what pages call. mWXSDKInstance is the page instance it serves.
 */
public class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
