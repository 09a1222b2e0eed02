package com.quavevex.magazine.reader.util;

import java.util.Locale;

/** The scripts the reader's web view runs in the article page: font size and theme. */
public class ReaderHelper {

    /** Font size index 0.. gives the page's classes article-content1.. */
    public String fontSizeScript(int fontSizeIndex) {
        return "javascript:chageFontSize(\"article-content" + (fontSizeIndex + 1) + "\")";
    }

    public String themeScript(int bgColor) {
        return String.format(Locale.US, "javascript:changeColor(%d)", bgColor);
    }
}
