package com.d.a.b.a;

/**
 * Stand-in for the unidentified utility library under its short names: a(text) tells whether a
 * text is null or empty.
 */
public final class i {
    private i() {
    }

    public static boolean a(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
