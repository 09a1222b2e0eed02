package com.galleza.dy.lydingyue;

import android.graphics.Typeface;

/**
 * App-wide settings: the base of the signed API requests and the typefaces of buttons, inputs and
 * texts.
 */
public class AppConfig {
    /** Base URL of the signed API; each request adds its own path ("user/login?"). */
    public static final String API_BASE = "http://plus.magazine.example/api/";

    public static Typeface typeface = Typeface.DEFAULT;
    public static Typeface TYPEFACE = typeface;
    public static Typeface buttonTypeface = typeface;
    public static Typeface inputTypeface = typeface;
    public static Typeface textTypeface = typeface;
}
