package com.taobao.weex.dom;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Weex: a page element as the page describes it: its type, attributes (e.g. value,
 * the text of a text element) and style.
 */
public class WXDomObject {
    private final String type;
    private final Map<String, Object> attrs = new HashMap<>();
    private final WXStyle styles = new WXStyle();

    public WXDomObject(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public WXStyle getStyles() {
        return styles;
    }
}
