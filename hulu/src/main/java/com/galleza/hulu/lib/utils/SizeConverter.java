package com.galleza.hulu.lib.utils;

import java.util.Locale;

/** Byte counts as text. */
public enum SizeConverter {
    /** The largest fitting unit with one decimal, trailing ".0" dropped: 1536 gives "1.5KB". */
    BTrim {
        @Override
        public String convert(long bytes) {
            String[] units = {"B", "KB", "MB", "GB"};
            double value = bytes;
            int unit = 0;
            while (value >= 1024 && unit < units.length - 1) {
                value /= 1024;
                unit++;
            }
            String text = String.format(Locale.CHINA, "%.1f", value);
            if (text.endsWith(".0")) {
                text = text.substring(0, text.length() - 2);
            }
            return text + units[unit];
        }
    };

    public abstract String convert(long bytes);
}
