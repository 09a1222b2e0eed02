/*
 * Caps an input's length, where any character above 0xFF counts as two and any other as one.
 * filter measures the text kept around the edit, adds incoming characters until the next one would
 * pass the cap, then returns only those and notifies both listeners.
 */
package com.galleza.hulu.login.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.galleza.hulu.lib.utils.DensityUtils;

/**
 * Limits an entry to a length in which a wide (Chinese) character counts two; what goes past the
 * limit is cut and the listener told.
 */
public class LengthInputFilter implements InputFilter {
    private final int maxLength;
    private OverLimitListener overLimitListener;
    private OnLimitListener onLimitListener;

    public LengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setOverLimitListener(OverLimitListener listener) {
        this.overLimitListener = listener;
    }

    public void setOnLimitListener(OnLimitListener listener) {
        this.onLimitListener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Length of the text that stays outside the replaced range, as measured by
        // DensityUtils.getLength.
        int kept = DensityUtils.getLength(dest.subSequence(0, dstart).toString())
                + DensityUtils.getLength(dest.subSequence(dend, dest.length()).toString());
        StringBuilder accepted = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int width = c > 0xFF ? 2 : 1;
            // With a cap of 10 and 8 already kept, "ab中" lets a and b through (10) and stops at 中
            // (12), so "ab" is returned.
            if (kept + width > maxLength) {
                notifyLimit();
                // If the very first character is too wide, this is empty and nothing is inserted.
                return accepted;
            }
            kept += width;
            accepted.append(c);
        }
        // Returning null keeps the whole insertion as typed, spans included.
        return null;
    }

    private void notifyLimit() {
        if (overLimitListener != null) {
            overLimitListener.onOverLimit();
        }
        if (onLimitListener != null) {
            onLimitListener.onLimitExceeded();
        }
    }

    public interface OverLimitListener {
        void onOverLimit();
    }

    public interface OnLimitListener {
        void onLimitExceeded();
    }
}
