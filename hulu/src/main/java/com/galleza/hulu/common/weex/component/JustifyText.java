/*
 * Weex text component drawn by a JustifyTextView. When Weex delivers a new text Layout through
 * updateExtra, it reads textAlign from the DOM style. For "justify" it turns justification on and
 * re-applies fontSize and color to the layout's paint. Any other alignment turns justification
 * off. In both cases the layout is handed to the view, which is then redrawn.
 */
package com.galleza.hulu.common.weex.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;

import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.common.weex.component.JustifyTextView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.dom.WXStyle;
import com.taobao.weex.ui.component.WXText;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

/**
 * 带有Justify属性的Text组件
 */

public class JustifyText extends WXText {

    /**
     * Ratio of screen width to a 750-unit design width. 0 means not yet computed.
     */
    private float zoomMultiple;

    public JustifyText(final WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected JustifyTextView initComponentHostView(Context context) {
        return new JustifyTextView(context);
    }

    @Override
    public void updateExtra(Object data) {
        // Acts only on a Layout that differs from the one the view already shows, so the same
        // layout does not trigger another redraw.
        if (data instanceof Layout && getHostView() != null && !data.equals(getHostView().getTextLayout())) {
            Layout textLayout = (Layout) data;
            WXStyle mStyle = getDomObject().getStyles();
            // 设置了justify对齐时交由JustifyTextView处理
            String textAlgin = WXUtils.getString(mStyle.get("textAlign"), "");
            if (!TextUtils.isEmpty(textAlgin) && textAlgin.equals("justify")) {
                ((JustifyTextView) getHostView()).setJustify(true);
                if (mStyle.containsKey("fontSize")) {
                    mStyle.get("fontSize");
                    // Scales the style size to pixels. For example, fontSize 30 on a 1080 px wide
                    // screen gives 30 * 1080 / 750 = 43.2 px.
                    float fontSize = WXUtils.getInt(mStyle.get("fontSize")) * getZoomMultiple();
                    // Changes the layout's own paint, so the new size and color show up when the
                    // view draws this layout.
                    textLayout.getPaint().setTextSize(fontSize);
                }
                if (mStyle.containsKey("color")) {
                    String c = mStyle.get("color").toString();
                    try {
                        int color = Color.parseColor(c);
                        textLayout.getPaint().setColor(color);
                    } catch (IllegalArgumentException e) {
                        // Unrecognised color format: keep the paint's current color.
                    }
                }
            } else {
                ((JustifyTextView) getHostView()).setJustify(false);
            }
            getHostView().setTextLayout(textLayout);
            getHostView().invalidate();
        }
    }

    private float getZoomMultiple() {
        // Computed once per component on first use and then reused.
        if (zoomMultiple == 0) {
            zoomMultiple = HuluApp.getScreenWidth() / 750f;
        }
        return zoomMultiple;
    }

}
