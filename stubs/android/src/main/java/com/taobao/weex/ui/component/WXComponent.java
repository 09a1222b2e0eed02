package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

/**
 * Stand-in for Weex: the native side of a page element. The view is made once by
 * initComponentHostView; updateExtra receives what the element's content works out to.
 */
public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private final WXDomObject domObject;
    private final WXVContainer parent;
    private T hostView;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        this.instance = instance;
        this.domObject = dom;
        this.parent = parent;
    }

    protected abstract T initComponentHostView(Context context);

    /** Makes the view if it is not made yet. */
    public T createView() {
        if (hostView == null) {
            hostView = initComponentHostView(instance.getUIContext());
        }
        return hostView;
    }

    public T getHostView() {
        return hostView;
    }

    public WXDomObject getDomObject() {
        return domObject;
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    public WXVContainer getParent() {
        return parent;
    }

    public void updateExtra(Object data) {
    }
}
