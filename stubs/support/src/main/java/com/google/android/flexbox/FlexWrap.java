package com.google.android.flexbox;

/** Stand-in for flexbox-layout's FlexWrap (support flavour, see {@link FlexboxLayoutManager}). */
public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
