package com.taobao.weex.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.dom.WXStyle;
import com.taobao.weex.ui.view.WXTextView;
import com.taobao.weex.utils.WXUtils;

/**
 * Stand-in for Weex: a text element. Its text (attribute value) is laid out in the given width
 * with the element's fontSize and color, and the layout goes to updateExtra, which shows it.
 */
public class WXText extends WXComponent<WXTextView> {
    public WXText(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected WXTextView initComponentHostView(Context context) {
        return new WXTextView(context);
    }

    /** Lays the element's text out in width pixels and hands the layout to updateExtra. */
    public void layoutText(int width) {
        createView();
        WXStyle style = getDomObject().getStyles();
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(WXUtils.getFloat(style.get("fontSize"), 32f));
        paint.setColor(style.containsKey("color") ? Color.parseColor(style.get("color").toString()) : Color.BLACK);
        String text = WXUtils.getString(getDomObject().getAttrs().get("value"), "");
        updateExtra(new StaticLayout(text, paint, Math.max(width, 0), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false));
    }

    @Override
    public void updateExtra(Object data) {
        if (data instanceof Layout && getHostView() != null) {
            getHostView().setTextLayout((Layout) data);
        }
    }
}
