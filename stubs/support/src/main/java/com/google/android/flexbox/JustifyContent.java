package com.google.android.flexbox;

/** Stand-in for flexbox-layout's JustifyContent (support flavour, see {@link FlexboxLayoutManager}). */
public @interface JustifyContent {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
}
