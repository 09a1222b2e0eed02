package com.quavevex.magazine.reader.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.galleza.hulu.common.HuluApp;

/**
 * The reader's settings, kept across runs: the font level (0-4) and the background style (0-3).
 * The open reader listens and restyles its page when they change.
 */
public class ReaderManager {
    private static final String[] BACKGROUNDS = {"#FFFFFF", "#F5EFDC", "#E3EDCD", "#1E1E1E"};
    private static final int MAX_FONT_LEVEL = 4;
    private static final ReaderManager INSTANCE = new ReaderManager();

    private final SharedPreferences prefs;
    private OnReaderSettingListener listener;

    private ReaderManager() {
        prefs = HuluApp.getInstance().getSharedPreferences("magazine_reader", Context.MODE_PRIVATE);
    }

    public static ReaderManager getInstance() {
        return INSTANCE;
    }

    public void register(OnReaderSettingListener listener) {
        this.listener = listener;
    }

    public void release() {
        this.listener = null;
    }

    public int getFontLevel() {
        return prefs.getInt("fontLevel", 1);
    }

    /** Keeps the level within 0 to 4 and tells the reader. */
    public void setFontLevel(int level) {
        int clamped = Math.max(0, Math.min(MAX_FONT_LEVEL, level));
        prefs.edit().putInt("fontLevel", clamped).apply();
        if (listener != null) {
            listener.onFontSizeChanged(clamped);
        }
    }

    public int getBackgroundStyle() {
        return prefs.getInt("backgroundStyle", 0);
    }

    public void setBackgroundStyle(int style) {
        int clamped = Math.max(0, Math.min(BACKGROUNDS.length - 1, style));
        prefs.edit().putInt("backgroundStyle", clamped).apply();
        if (listener != null) {
            listener.onColorChanged(Color.parseColor(getBackgroundColor()));
        }
    }

    /** The background colour of the chosen style, as "#RRGGBB". */
    public String getBackgroundColor() {
        return BACKGROUNDS[getBackgroundStyle()];
    }

    /** Told when a reader setting changes. */
    public interface OnReaderSettingListener {
        void onColorChanged(int bgColor);

        void onFontSizeChanged(int fontSize);
    }
}
