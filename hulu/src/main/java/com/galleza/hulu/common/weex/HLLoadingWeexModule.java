/*
 * Lets a Weex page end the native loading state: endRefreshing is callable from JavaScript. The
 * call is forwarded only when the calling instance is a WeexContainer, and it is logged either
 * way.
 */
package com.galleza.hulu.common.weex;

import android.util.Log;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * 供Weex页面结束Native的loading
 */
public class HLLoadingWeexModule extends WXModule {
    @JSMethod
    public void endRefreshing() {
        if (mWXSDKInstance instanceof WeexContainer) {
            ((WeexContainer) mWXSDKInstance).endRefreshing();
        }
        Log.d("weexLoad", "endRefreshing");
    }
}
