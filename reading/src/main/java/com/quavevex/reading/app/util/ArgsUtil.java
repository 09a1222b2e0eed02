package com.quavevex.reading.app.util;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

/**
 * The messages screens and dialogs hand each other: what tells the action, obj carries its value.
 */
public final class ArgsUtil {
    /** Nothing to do but show the data again. */
    public static final int WHAT_NONE = 0;
    /** Reload the list. */
    public static final int WHAT_RELOAD = 2;
    /** Open a web page; obj is its address. */
    public static final int WHAT_WEB_PAGE = 4;
    /** Follow a link of the program or the web; obj is the link. */
    public static final int WHAT_LINK = 5;
    /** Go on to the next step; obj is true. */
    public static final int WHAT_NEXT = 6;
    /** Search again; obj is the keyword. */
    public static final int WHAT_KEYWORD = 7;
    /** The data changed: the host shows it again. */
    public static final int WHAT_CHANGED = 8;
    /** Articles were added to a group. */
    public static final int WHAT_ADD_ARTICLE = 9;
    /** Leave the program. */
    public static final int WHAT_EXIT = 10;

    private ArgsUtil() {
    }

    private static Message of(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }

    public static Message create() {
        return of(WHAT_NONE, null);
    }

    public static Message getArgs() {
        return create();
    }

    public static Message reloadMessage() {
        return of(WHAT_RELOAD, null);
    }

    public static Message refreshArgs() {
        return reloadMessage();
    }

    public static Message buildKeywordArgs(String keyword) {
        return of(WHAT_KEYWORD, keyword);
    }

    public static Message ofWebPage(String url) {
        return of(WHAT_WEB_PAGE, url);
    }

    /** A link the dialog leaves to its host, as a web page to open. */
    public static Message ofString(String url) {
        return ofWebPage(url);
    }

    public static Message ofAdLink(String url) {
        return of(WHAT_LINK, url);
    }

    public static Message ofBoolean(boolean value) {
        return of(WHAT_NEXT, value);
    }

    public static Message ofExit() {
        return of(WHAT_EXIT, null);
    }

    public static boolean hasArgs(Message message) {
        return message != null && message.obj != null;
    }

    public static String getArgs(Message message) {
        return getString(message);
    }

    public static String getString(Message message) {
        return message == null || !(message.obj instanceof String) ? null : (String) message.obj;
    }

    public static boolean getBoolean(Message message) {
        return message != null && Boolean.TRUE.equals(message.obj);
    }

    public static String getUrl(Message message) {
        return getString(message);
    }

    public static Uri getUri(Message message) {
        String url = getString(message);
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public static Message createChangedMessage() {
        return of(WHAT_CHANGED, null);
    }

    public static Message createAddArticleMessage() {
        return of(WHAT_ADD_ARTICLE, null);
    }
}
