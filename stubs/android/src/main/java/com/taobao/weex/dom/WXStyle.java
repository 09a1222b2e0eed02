package com.taobao.weex.dom;

import java.util.HashMap;

/**
 * Stand-in for Weex: the style of a page element (name to value, e.g. fontSize, color,
 * textalign).
 */
public class WXStyle extends HashMap<String, Object> {
}
