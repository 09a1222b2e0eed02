/*
 * Stores and reads the reader's font level and page background in the "reader" preferences file,
 * and turns the stored background type into a color. Each call fetches the preferences again, so a
 * value set through one caller is seen by the next getter.
 */
package com.quavevex.reading.mvp.ui.reader.util;

import android.graphics.Color;

import com.blankj.utilcode.util.SPUtils;

/**
 * The reader's settings, kept in the program's preferences: the font level (1 to 5) and the page
 * background (0 white, 4 gray, 5 yellow, 6 green).
 */
public final class ReaderSettingManager {
    private static final ReaderSettingManager INSTANCE = new ReaderSettingManager();
    private static final String KEY_FONT = "reader_font_level";
    private static final String KEY_BACKGROUND = "reader_background";
    public static final int MIN_FONT_LEVEL = 1;
    public static final int MAX_FONT_LEVEL = 5;

    private ReaderSettingManager() {
    }

    public static ReaderSettingManager getInstance() {
        return INSTANCE;
    }

    private SPUtils prefs() {
        return SPUtils.getInstance("reader");
    }

    public int getFontLevel() {
        // Returns 3 while no level has been stored yet.
        return prefs().getInt(KEY_FONT, 3);
    }

    public void setFontLevel(int level) {
        // Clamps into 1..5 before storing, so 9 is saved as 5 and 0 as 1.
        prefs().put(KEY_FONT, Math.max(MIN_FONT_LEVEL, Math.min(MAX_FONT_LEVEL, level)));
    }

    public int getBackgroundType() {
        return prefs().getInt(KEY_BACKGROUND, 0);
    }

    public void setBackgroundType(int type) {
        // Stores any number unchecked.
        prefs().put(KEY_BACKGROUND, type);
    }

    public int getBackgroundColor() {
        switch (getBackgroundType()) {
            case 4:
                return Color.parseColor("#E6E6E6");
            case 5:
                return Color.parseColor("#F5EFDC");
            case 6:
                return Color.parseColor("#DCEBDD");
            // Any other value, including one that was never listed, gives white.
            default:
                return Color.WHITE;
        }
    }
}
