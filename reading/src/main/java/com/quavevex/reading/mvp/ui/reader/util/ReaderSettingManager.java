package com.quavevex.reading.mvp.ui.reader.util;

import android.graphics.Color;

import com.blankj.utilcode.util.SPUtils;

/**
 * The reader's settings, kept in the program's preferences: the font level (0 to 4) and the page
 * background (0 white, 4 paper, 5 green, 6 night).
 */
public final class ReaderSettingManager {
    private static final ReaderSettingManager INSTANCE = new ReaderSettingManager();
    private static final String KEY_FONT = "reader_font_level";
    private static final String KEY_BACKGROUND = "reader_background";
    public static final int MIN_FONT_LEVEL = 0;
    public static final int MAX_FONT_LEVEL = 4;

    private ReaderSettingManager() {
    }

    public static ReaderSettingManager getInstance() {
        return INSTANCE;
    }

    private SPUtils prefs() {
        return SPUtils.getInstance("reader");
    }

    public int getFontLevel() {
        return prefs().getInt(KEY_FONT, 2);
    }

    public void setFontLevel(int level) {
        prefs().put(KEY_FONT, Math.max(MIN_FONT_LEVEL, Math.min(MAX_FONT_LEVEL, level)));
    }

    public int getBackgroundType() {
        return prefs().getInt(KEY_BACKGROUND, 0);
    }

    public void setBackgroundType(int type) {
        prefs().put(KEY_BACKGROUND, type);
    }

    public int getBackgroundColor() {
        switch (getBackgroundType()) {
            case 4:
                return Color.parseColor("#F5EFDC");
            case 5:
                return Color.parseColor("#DCEBDD");
            case 6:
                return Color.parseColor("#1E1E1E");
            default:
                return Color.WHITE;
        }
    }
}
