package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Weex: a page element that holds others; their views go into its view.
 */
public class WXVContainer<T extends ViewGroup> extends WXComponent<T> {
    private final List<WXComponent> children = new ArrayList<>();

    public WXVContainer(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T initComponentHostView(Context context) {
        return (T) new FrameLayout(context);
    }

    public void addChild(WXComponent child) {
        children.add(child);
        createView().addView(child.createView());
    }

    public int childCount() {
        return children.size();
    }

    public WXComponent getChild(int index) {
        return children.get(index);
    }
}
