/*
 * Describes one hint state as an immutable bundle of type, icon resource, title and button text,
 * with shared constants for the common cases. Several constants are aliases that point at the same
 * instance as another constant, so comparing with == treats NOT_LOGIN and NO_LOGIN as the same
 * hint. The shorter constructors default to TYPE_NORMAL with a null button text.
 */
package com.galleza.hulu.common.view.hintview;

import com.galleza.hulu.R;

/**
 * What a {@link HintView} shows: an icon, a title and a button text, and its type, which decides
 * what a tap does (1: open the log-in, 3: open the main screen's second tab, 0: the view's own
 * listener).
 */
public class HintModal {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_RETRY = 2;
    public static final int TYPE_GO_MAIN = 3;

    public static final HintModal NO_LOGIN = new HintModal(TYPE_LOGIN, R.mipmap.ic_hint_no_login, "登录后查看更多内容", "立即登录");
    /**
     * Alias: the very same object as NO_LOGIN, not a copy; the same holds for the other alias
     * constants below.
     */
    public static final HintModal NOT_LOGIN = NO_LOGIN;
    public static final HintModal NOT_LOGGED_IN = NO_LOGIN;
    public static final HintModal NO_DATA = new HintModal(TYPE_NORMAL, R.mipmap.ic_hint_no_order, "暂无内容", null);
    public static final HintModal EMPTY = NO_DATA;
    public static final HintModal NETWORK_ERROR = new HintModal(TYPE_RETRY, R.mipmap.ic_hint_wifi_error, "网络连接失败", "点击重试");
    public static final HintModal NET_ERROR = NETWORK_ERROR;
    public static final HintModal LOAD_ERROR = new HintModal(TYPE_RETRY, R.mipmap.ic_hint_wifi_error, "加载失败", "点击重试");
    public static final HintModal LOAD_FAILED = LOAD_ERROR;
    public static final HintModal ERROR = LOAD_ERROR;
    /**
     * Carries icon resource 0, the same value the one-argument constructor uses.
     */
    public static final HintModal MSG = new HintModal(TYPE_NORMAL, 0, "还没有收到消息", null);

    /**
     * Every field is final and set once in the constructor, so a screen using a shared constant
     * cannot change it for the others.
     */
    private final int type;
    private final int iconRes;
    private final String title;
    private final String buttonText;

    public HintModal(int type, int iconRes, String title, String buttonText) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
        this.buttonText = buttonText;
    }

    public HintModal(int iconRes, String title) {
        this(TYPE_NORMAL, iconRes, title, null);
    }

    public HintModal(String title) {
        this(TYPE_NORMAL, 0, title, null);
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonText() {
        return buttonText;
    }
}
